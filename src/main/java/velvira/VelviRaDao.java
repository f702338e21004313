/*
 * Stores VelviRa rows keyed by ComponentKey: Flows observe one row, all rows or the count, and
 * Continuation-taking calls upsert, delete one or all rows, or run a caller's count query.
 */
package velvira;

import kotlin.coroutines.Continuation;

import com.android.launcher3.util.ComponentKey;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlinx.coroutines.flow.Flow;

public interface VelviRaDao {

    Flow observeOverride(ComponentKey target);

    Object upsert(VelviRa value, Continuation continuation);

    Object deleteOverride(ComponentKey target, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Flow observeAll();

    Object countQuery(SupportSQLiteQuery query, Continuation continuation);

    Flow observeCount();
}
