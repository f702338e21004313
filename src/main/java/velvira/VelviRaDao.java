package velvira;

import ap.d_2;

import com.android.launcher3.util.ComponentKey;

import r7.j_2;

import yp.g_2;

/**
 * Stores icon overrides keyed by ComponentKey; the Object-returning methods also take a
 * continuation argument.
 */
public interface VelviRaDao {

    g_2 observeOverride(ComponentKey target);

    Object upsert(VelviRa value, d_2 continuation);

    Object deleteOverride(ComponentKey target, d_2 continuation);

    Object deleteAll(d_2 continuation);

    g_2 observeAll();

    Object countQuery(j_2 query, d_2 continuation);

    g_2 observeCount();
}
