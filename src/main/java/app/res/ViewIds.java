/*
 * Holds view id values as public static int fields in two forms. The first is a block of fields
 * that carry literal numbers, each named after the number it holds. The second is a block copied
 * from the generated R.id class when this class is initialized, plus the platform's
 * android.R.id.content. Nothing here computes or looks anything up: callers read a field and pass
 * the int on. Several fields near the end take another field's R.id entry under a new name, so two
 * or three names can resolve to the same view. None of the fields is final, so one write changes
 * the value for every later reader.
 */
package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/** View resource ids, each field named after the id it holds. */
public abstract class ViewIds {

    /**
     * The literal block starts here. Each value is written out as digits and does not reference R,
     * so it keeps exactly these digits whatever R.id holds. The javadoc rule is that the name is
     * the letters id followed by the field's own value, so adding an entry means writing the same
     * digits twice.
     */
    public static int id2131361910 = 2131361910;

    /**
     * The id prefix is needed because a Java identifier cannot begin with a digit, so the bare
     * number could not serve as the field name.
     */
    public static int id2131362121 = 2131362121;

    /**
     * These fields are static but not final, so under the Java language rules they are not
     * compile-time constants. A switch statement therefore cannot use them as case labels, and
     * callers must compare them with == or if chains, for example view.getId() ==
     * ViewIds.id2131362255.
     */
    public static int id2131362255 = 2131362255;

    /**
     * The code never reads a field's name. If the digits in a name and its value disagree, the
     * class still compiles and runs without error, and only the naming rule from the javadoc is
     * broken. Check both halves when editing an entry.
     */
    public static int id2131362532 = 2131362532;

    /**
     * Order carries no meaning here. Each initializer is a literal and none reads another field,
     * so the textual order of static initialization cannot change any value, and entries can be
     * moved or sorted freely.
     */
    public static int id2131362592 = 2131362592;

    /**
     * The largest int is 2147483647, and every literal here, for example 2131362663, is below it.
     * The values therefore compile as plain int literals without an L suffix or a cast, and what
     * is read back is exactly the digits in the source.
     */
    public static int id2131362663 = 2131362663;

    /**
     * Reading any field for the first time, literal or not, initializes the whole class. The
     * R-backed initializers further down run at the same moment, so touching one literal field
     * also loads every R.id copy below.
     */
    public static int id2131362909 = 2131362909;

    /**
     * When one of these numbers is passed to a lookup such as Activity.findViewById, the platform
     * returns null if no view in the searched hierarchy carries that id. Callers must handle null
     * whenever the layout in use may lack the view.
     */
    public static int id2131363172 = 2131363172;

    /**
     * The class is abstract and declares no instance members, so every field is reached through
     * the class name, as in ViewIds.id2131363226. Being abstract blocks new ViewIds() but not
     * subclassing, and a subclass would only reach the same static fields.
     */
    public static int id2131363226 = 2131363226;

    public static int id2131363279 = 2131363279;

    public static int id2131361911 = 2131361911;

    public static int id2131362122 = 2131362122;

    public static int id2131362256 = 2131362256;

    public static int id2131362540 = 2131362540;

    public static int id2131362593 = 2131362593;

    public static int id2131362665 = 2131362665;

    public static int id2131362913 = 2131362913;

    public static int id2131363173 = 2131363173;

    public static int id2131363228 = 2131363228;

    public static int id2131363280 = 2131363280;

    public static int id2131361912 = 2131361912;

    public static int id2131362123 = 2131362123;

    public static int id2131362257 = 2131362257;

    public static int id2131362541 = 2131362541;

    public static int id2131362594 = 2131362594;

    public static int id2131362666 = 2131362666;

    /**
     * Because the fields are mutable statics without volatile or synchronization, the Java memory
     * model does not promise that a new value written on one thread is seen by another thread.
     * Assigning to these fields at run time is safe to reason about only when all readers and
     * writers share one thread.
     */
    public static int id2131362945 = 2131362945;

    public static int id2131363174 = 2131363174;

    public static int id2131363229 = 2131363229;

    public static int id2131363281 = 2131363281;

    public static int id2131361913 = 2131361913;

    public static int id2131362124 = 2131362124;

    public static int id2131362258 = 2131362258;

    public static int id2131362543 = 2131362543;

    public static int id2131362595 = 2131362595;

    public static int id2131362667 = 2131362667;

    public static int id2131362956 = 2131362956;

    public static int id2131363175 = 2131363175;

    public static int id2131363230 = 2131363230;

    public static int id2131363282 = 2131363282;

    public static int id2131361916 = 2131361916;

    public static int id2131362125 = 2131362125;

    public static int id2131362259 = 2131362259;

    public static int id2131362544 = 2131362544;

    public static int id2131362596 = 2131362596;

    public static int id2131362668 = 2131362668;

    public static int id2131362970 = 2131362970;

    public static int id2131363176 = 2131363176;

    public static int id2131363231 = 2131363231;

    public static int id2131363283 = 2131363283;

    public static int id2131361921 = 2131361921;

    public static int id2131362126 = 2131362126;

    public static int id2131362289 = 2131362289;

    public static int id2131362545 = 2131362545;

    public static int id2131362597 = 2131362597;

    public static int id2131362669 = 2131362669;

    public static int id2131362971 = 2131362971;

    public static int id2131363177 = 2131363177;

    public static int id2131363232 = 2131363232;

    public static int id2131363284 = 2131363284;

    public static int id2131361922 = 2131361922;

    public static int id2131362127 = 2131362127;

    public static int id2131362300 = 2131362300;

    public static int id2131362546 = 2131362546;

    public static int id2131362598 = 2131362598;

    public static int id2131362670 = 2131362670;

    public static int id2131362981 = 2131362981;

    public static int id2131363178 = 2131363178;

    public static int id2131363233 = 2131363233;

    public static int id2131363285 = 2131363285;

    public static int id2131361927 = 2131361927;

    public static int id2131362128 = 2131362128;

    public static int id2131362317 = 2131362317;

    public static int id2131362547 = 2131362547;

    public static int id2131362599 = 2131362599;

    public static int id2131362672 = 2131362672;

    /**
     * A literal field and an R-backed field below are never linked by the code. If they hold the
     * same number they compare equal with ==, but changing one leaves the other as it was.
     */
    public static int id2131363008 = 2131363008;

    public static int id2131363179 = 2131363179;

    public static int id2131363234 = 2131363234;

    public static int id2131363286 = 2131363286;

    public static int id2131361932 = 2131361932;

    public static int id2131362129 = 2131362129;

    public static int id2131362318 = 2131362318;

    public static int id2131362548 = 2131362548;

    public static int id2131362600 = 2131362600;

    public static int id2131362673 = 2131362673;

    public static int id2131363009 = 2131363009;

    public static int id2131363180 = 2131363180;

    public static int id2131363235 = 2131363235;

    public static int id2131363287 = 2131363287;

    public static int id2131362003 = 2131362003;

    public static int id2131362130 = 2131362130;

    public static int id2131362331 = 2131362331;

    public static int id2131362549 = 2131362549;

    public static int id2131362601 = 2131362601;

    public static int id2131362674 = 2131362674;

    public static int id2131363010 = 2131363010;

    public static int id2131363181 = 2131363181;

    public static int id2131363236 = 2131363236;

    public static int id2131363288 = 2131363288;

    public static int id2131362004 = 2131362004;

    public static int id2131362132 = 2131362132;

    public static int id2131362332 = 2131362332;

    public static int id2131362550 = 2131362550;

    public static int id2131362602 = 2131362602;

    public static int id2131362675 = 2131362675;

    public static int id2131363011 = 2131363011;

    public static int id2131363182 = 2131363182;

    public static int id2131363237 = 2131363237;

    public static int id2131363297 = 2131363297;

    public static int id2131362005 = 2131362005;

    public static int id2131362134 = 2131362134;

    public static int id2131362333 = 2131362333;

    public static int id2131362551 = 2131362551;

    public static int id2131362603 = 2131362603;

    public static int id2131362676 = 2131362676;

    public static int id2131363012 = 2131363012;

    public static int id2131363183 = 2131363183;

    public static int id2131363238 = 2131363238;

    public static int id2131363299 = 2131363299;

    public static int id2131362013 = 2131362013;

    public static int id2131362135 = 2131362135;

    public static int id2131362334 = 2131362334;

    public static int id2131362552 = 2131362552;

    public static int id2131362604 = 2131362604;

    public static int id2131362677 = 2131362677;

    /**
     * Stored as int, each value boxes to Integer when put into a collection. Boxed values must be
     * compared with equals, since == on two Integer objects compares references, not the numbers
     * they hold.
     */
    public static int id2131363013 = 2131363013;

    public static int id2131363186 = 2131363186;

    public static int id2131363239 = 2131363239;

    public static int id2131363300 = 2131363300;

    public static int id2131362060 = 2131362060;

    public static int id2131362136 = 2131362136;

    public static int id2131362335 = 2131362335;

    public static int id2131362553 = 2131362553;

    public static int id2131362605 = 2131362605;

    public static int id2131362678 = 2131362678;

    public static int id2131363035 = 2131363035;

    public static int id2131363187 = 2131363187;

    public static int id2131363240 = 2131363240;

    public static int id2131363301 = 2131363301;

    public static int id2131362061 = 2131362061;

    public static int id2131362137 = 2131362137;

    public static int id2131362336 = 2131362336;

    public static int id2131362554 = 2131362554;

    public static int id2131362606 = 2131362606;

    public static int id2131362679 = 2131362679;

    public static int id2131363047 = 2131363047;

    public static int id2131363188 = 2131363188;

    public static int id2131363241 = 2131363241;

    public static int id2131363302 = 2131363302;

    public static int id2131362064 = 2131362064;

    public static int id2131362148 = 2131362148;

    public static int id2131362337 = 2131362337;

    public static int id2131362555 = 2131362555;

    public static int id2131362607 = 2131362607;

    public static int id2131362680 = 2131362680;

    public static int id2131363048 = 2131363048;

    public static int id2131363189 = 2131363189;

    public static int id2131363242 = 2131363242;

    public static int id2131363305 = 2131363305;

    public static int id2131362070 = 2131362070;

    public static int id2131362149 = 2131362149;

    public static int id2131362338 = 2131362338;

    public static int id2131362556 = 2131362556;

    public static int id2131362608 = 2131362608;

    public static int id2131362682 = 2131362682;

    public static int id2131363056 = 2131363056;

    public static int id2131363190 = 2131363190;

    public static int id2131363243 = 2131363243;

    public static int id2131363306 = 2131363306;

    public static int id2131362072 = 2131362072;

    public static int id2131362150 = 2131362150;

    public static int id2131362339 = 2131362339;

    public static int id2131362557 = 2131362557;

    public static int id2131362609 = 2131362609;

    public static int id2131362683 = 2131362683;

    /**
     * Each entry is an independent declaration with its own initializer. Deleting one affects only
     * code that names that field, and compilation fails there rather than silently picking up
     * another value.
     */
    public static int id2131363060 = 2131363060;

    public static int id2131363191 = 2131363191;

    public static int id2131363244 = 2131363244;

    public static int id2131363308 = 2131363308;

    public static int id2131362074 = 2131362074;

    public static int id2131362151 = 2131362151;

    public static int id2131362340 = 2131362340;

    public static int id2131362558 = 2131362558;

    public static int id2131362610 = 2131362610;

    public static int id2131362684 = 2131362684;

    public static int id2131363064 = 2131363064;

    public static int id2131363192 = 2131363192;

    public static int id2131363245 = 2131363245;

    public static int id2131363309 = 2131363309;

    public static int id2131362076 = 2131362076;

    public static int id2131362152 = 2131362152;

    public static int id2131362341 = 2131362341;

    public static int id2131362559 = 2131362559;

    public static int id2131362611 = 2131362611;

    public static int id2131362690 = 2131362690;

    public static int id2131363093 = 2131363093;

    public static int id2131363193 = 2131363193;

    public static int id2131363246 = 2131363246;

    public static int id2131363323 = 2131363323;

    public static int id2131362084 = 2131362084;

    public static int id2131362153 = 2131362153;

    public static int id2131362343 = 2131362343;

    public static int id2131362560 = 2131362560;

    public static int id2131362612 = 2131362612;

    public static int id2131362716 = 2131362716;

    public static int id2131363098 = 2131363098;

    public static int id2131363194 = 2131363194;

    public static int id2131363247 = 2131363247;

    public static int id2131363333 = 2131363333;

    public static int id2131362090 = 2131362090;

    public static int id2131362154 = 2131362154;

    public static int id2131362356 = 2131362356;

    public static int id2131362561 = 2131362561;

    public static int id2131362613 = 2131362613;

    public static int id2131362719 = 2131362719;

    public static int id2131363099 = 2131363099;

    public static int id2131363195 = 2131363195;

    public static int id2131363248 = 2131363248;

    public static int id2131362091 = 2131362091;

    public static int id2131362155 = 2131362155;

    public static int id2131362367 = 2131362367;

    public static int id2131362562 = 2131362562;

    public static int id2131362614 = 2131362614;

    public static int id2131362777 = 2131362777;

    public static int id2131363100 = 2131363100;

    /**
     * These fields have public visibility from any package, so a search for a field name across
     * the program is the only way to find every reader before a value is changed or removed.
     */
    public static int id2131363196 = 2131363196;

    public static int id2131363249 = 2131363249;

    public static int id2131362092 = 2131362092;

    public static int id2131362156 = 2131362156;

    public static int id2131362373 = 2131362373;

    public static int id2131362563 = 2131362563;

    public static int id2131362615 = 2131362615;

    public static int id2131362778 = 2131362778;

    public static int id2131363101 = 2131363101;

    public static int id2131363197 = 2131363197;

    public static int id2131363250 = 2131363250;

    public static int id2131362093 = 2131362093;

    public static int id2131362169 = 2131362169;

    public static int id2131362375 = 2131362375;

    public static int id2131362564 = 2131362564;

    public static int id2131362616 = 2131362616;

    public static int id2131362779 = 2131362779;

    public static int id2131363102 = 2131363102;

    public static int id2131363198 = 2131363198;

    public static int id2131363251 = 2131363251;

    public static int id2131362094 = 2131362094;

    public static int id2131362172 = 2131362172;

    public static int id2131362376 = 2131362376;

    public static int id2131362565 = 2131362565;

    public static int id2131362617 = 2131362617;

    public static int id2131362780 = 2131362780;

    public static int id2131363128 = 2131363128;

    public static int id2131363199 = 2131363199;

    public static int id2131363252 = 2131363252;

    public static int id2131361797 = 2131361797;

    public static int id2131362095 = 2131362095;

    public static int id2131362173 = 2131362173;

    public static int id2131362377 = 2131362377;

    public static int id2131362566 = 2131362566;

    public static int id2131362618 = 2131362618;

    public static int id2131362781 = 2131362781;

    public static int id2131363132 = 2131363132;

    public static int id2131363200 = 2131363200;

    public static int id2131363253 = 2131363253;

    public static int id2131361799 = 2131361799;

    public static int id2131362096 = 2131362096;

    public static int id2131362174 = 2131362174;

    public static int id2131362398 = 2131362398;

    public static int id2131362567 = 2131362567;

    public static int id2131362619 = 2131362619;

    public static int id2131362782 = 2131362782;

    public static int id2131363147 = 2131363147;

    public static int id2131363201 = 2131363201;

    public static int id2131363254 = 2131363254;

    public static int id2131361851 = 2131361851;

    /**
     * Nothing in this class checks that a number is a view id that exists in any layout. A wrong
     * digit still compiles, and only a lookup at run time shows the mistake, usually as a null
     * result.
     */
    public static int id2131362097 = 2131362097;

    public static int id2131362175 = 2131362175;

    public static int id2131362417 = 2131362417;

    public static int id2131362568 = 2131362568;

    public static int id2131362624 = 2131362624;

    public static int id2131362783 = 2131362783;

    public static int id2131363148 = 2131363148;

    public static int id2131363202 = 2131363202;

    public static int id2131363255 = 2131363255;

    public static int id2131361861 = 2131361861;

    public static int id2131362098 = 2131362098;

    public static int id2131362176 = 2131362176;

    public static int id2131362418 = 2131362418;

    public static int id2131362569 = 2131362569;

    public static int id2131362627 = 2131362627;

    public static int id2131362807 = 2131362807;

    public static int id2131363149 = 2131363149;

    public static int id2131363203 = 2131363203;

    public static int id2131363256 = 2131363256;

    public static int id2131361865 = 2131361865;

    public static int id2131362099 = 2131362099;

    public static int id2131362177 = 2131362177;

    public static int id2131362419 = 2131362419;

    public static int id2131362570 = 2131362570;

    public static int id2131362628 = 2131362628;

    public static int id2131362835 = 2131362835;

    public static int id2131363150 = 2131363150;

    public static int id2131363204 = 2131363204;

    public static int id2131363257 = 2131363257;

    public static int id2131361867 = 2131361867;

    public static int id2131362100 = 2131362100;

    public static int id2131362178 = 2131362178;

    public static int id2131362421 = 2131362421;

    public static int id2131362571 = 2131362571;

    public static int id2131362631 = 2131362631;

    public static int id2131362854 = 2131362854;

    public static int id2131363151 = 2131363151;

    public static int id2131363205 = 2131363205;

    public static int id2131363258 = 2131363258;

    public static int id2131361868 = 2131361868;

    public static int id2131362101 = 2131362101;

    public static int id2131362179 = 2131362179;

    public static int id2131362422 = 2131362422;

    public static int id2131362572 = 2131362572;

    public static int id2131362643 = 2131362643;

    public static int id2131362858 = 2131362858;

    public static int id2131363152 = 2131363152;

    public static int id2131363206 = 2131363206;

    public static int id2131363259 = 2131363259;

    public static int id2131361869 = 2131361869;

    /**
     * The block keeps one field per line with a blank line between them. The spacing has no effect
     * on the values; it only keeps each literal declaration on its own line.
     */
    public static int id2131362102 = 2131362102;

    public static int id2131362180 = 2131362180;

    public static int id2131362423 = 2131362423;

    public static int id2131362573 = 2131362573;

    public static int id2131362644 = 2131362644;

    public static int id2131362859 = 2131362859;

    public static int id2131363153 = 2131363153;

    public static int id2131363207 = 2131363207;

    public static int id2131363260 = 2131363260;

    public static int id2131361870 = 2131361870;

    public static int id2131362103 = 2131362103;

    public static int id2131362181 = 2131362181;

    public static int id2131362424 = 2131362424;

    public static int id2131362574 = 2131362574;

    public static int id2131362645 = 2131362645;

    public static int id2131362860 = 2131362860;

    public static int id2131363154 = 2131363154;

    public static int id2131363208 = 2131363208;

    public static int id2131363261 = 2131363261;

    public static int id2131361874 = 2131361874;

    public static int id2131362104 = 2131362104;

    public static int id2131362198 = 2131362198;

    public static int id2131362428 = 2131362428;

    public static int id2131362575 = 2131362575;

    public static int id2131362646 = 2131362646;

    public static int id2131362861 = 2131362861;

    public static int id2131363155 = 2131363155;

    public static int id2131363209 = 2131363209;

    public static int id2131363262 = 2131363262;

    public static int id2131361875 = 2131361875;

    public static int id2131362105 = 2131362105;

    public static int id2131362208 = 2131362208;

    public static int id2131362429 = 2131362429;

    public static int id2131362576 = 2131362576;

    public static int id2131362647 = 2131362647;

    public static int id2131362867 = 2131362867;

    public static int id2131363156 = 2131363156;

    public static int id2131363210 = 2131363210;

    public static int id2131363263 = 2131363263;

    public static int id2131361876 = 2131361876;

    public static int id2131362106 = 2131362106;

    public static int id2131362231 = 2131362231;

    public static int id2131362430 = 2131362430;

    public static int id2131362577 = 2131362577;

    public static int id2131362648 = 2131362648;

    public static int id2131362868 = 2131362868;

    public static int id2131363157 = 2131363157;

    public static int id2131363211 = 2131363211;

    public static int id2131363264 = 2131363264;

    public static int id2131361877 = 2131361877;

    /**
     * The javadoc names each field after the id it holds, and this block follows that literally.
     * The R-backed block further down mostly follows it too, by matching the field name to the
     * R.id name instead of to digits.
     */
    public static int id2131362107 = 2131362107;

    public static int id2131362235 = 2131362235;

    public static int id2131362431 = 2131362431;

    public static int id2131362578 = 2131362578;

    public static int id2131362649 = 2131362649;

    public static int id2131362869 = 2131362869;

    public static int id2131363158 = 2131363158;

    public static int id2131363212 = 2131363212;

    public static int id2131363265 = 2131363265;

    public static int id2131361880 = 2131361880;

    public static int id2131362108 = 2131362108;

    public static int id2131362236 = 2131362236;

    public static int id2131362432 = 2131362432;

    public static int id2131362579 = 2131362579;

    public static int id2131362650 = 2131362650;

    public static int id2131362871 = 2131362871;

    public static int id2131363159 = 2131363159;

    public static int id2131363213 = 2131363213;

    public static int id2131363266 = 2131363266;

    public static int id2131361886 = 2131361886;

    public static int id2131362109 = 2131362109;

    public static int id2131362238 = 2131362238;

    public static int id2131362440 = 2131362440;

    public static int id2131362580 = 2131362580;

    public static int id2131362651 = 2131362651;

    public static int id2131362873 = 2131362873;

    public static int id2131363160 = 2131363160;

    public static int id2131363214 = 2131363214;

    public static int id2131363267 = 2131363267;

    public static int id2131361890 = 2131361890;

    public static int id2131362110 = 2131362110;

    public static int id2131362240 = 2131362240;

    public static int id2131362443 = 2131362443;

    public static int id2131362581 = 2131362581;

    public static int id2131362652 = 2131362652;

    public static int id2131362884 = 2131362884;

    public static int id2131363161 = 2131363161;

    public static int id2131363215 = 2131363215;

    public static int id2131363268 = 2131363268;

    public static int id2131361891 = 2131361891;

    public static int id2131362111 = 2131362111;

    public static int id2131362241 = 2131362241;

    public static int id2131362473 = 2131362473;

    public static int id2131362582 = 2131362582;

    public static int id2131362653 = 2131362653;

    public static int id2131362889 = 2131362889;

    public static int id2131363162 = 2131363162;

    public static int id2131363216 = 2131363216;

    public static int id2131363269 = 2131363269;

    public static int id2131361893 = 2131361893;

    /**
     * An int here is compared, stored and passed like any other int. Nothing about the field marks
     * it as an id, so a caller could pass it where a layout or string resource is expected and the
     * compiler would not object.
     */
    public static int id2131362112 = 2131362112;

    public static int id2131362242 = 2131362242;

    public static int id2131362474 = 2131362474;

    public static int id2131362583 = 2131362583;

    public static int id2131362654 = 2131362654;

    public static int id2131362890 = 2131362890;

    public static int id2131363163 = 2131363163;

    public static int id2131363217 = 2131363217;

    public static int id2131363270 = 2131363270;

    public static int id2131361894 = 2131361894;

    public static int id2131362113 = 2131362113;

    public static int id2131362244 = 2131362244;

    public static int id2131362478 = 2131362478;

    public static int id2131362584 = 2131362584;

    public static int id2131362655 = 2131362655;

    public static int id2131362891 = 2131362891;

    public static int id2131363164 = 2131363164;

    public static int id2131363218 = 2131363218;

    public static int id2131363271 = 2131363271;

    public static int id2131361898 = 2131361898;

    public static int id2131362114 = 2131362114;

    public static int id2131362248 = 2131362248;

    public static int id2131362479 = 2131362479;

    public static int id2131362585 = 2131362585;

    public static int id2131362656 = 2131362656;

    public static int id2131362900 = 2131362900;

    public static int id2131363165 = 2131363165;

    public static int id2131363219 = 2131363219;

    public static int id2131363272 = 2131363272;

    public static int id2131361900 = 2131361900;

    public static int id2131362115 = 2131362115;

    public static int id2131362249 = 2131362249;

    public static int id2131362480 = 2131362480;

    public static int id2131362586 = 2131362586;

    public static int id2131362657 = 2131362657;

    public static int id2131362903 = 2131362903;

    public static int id2131363166 = 2131363166;

    public static int id2131363220 = 2131363220;

    public static int id2131363273 = 2131363273;

    public static int id2131361902 = 2131361902;

    public static int id2131362116 = 2131362116;

    public static int id2131362250 = 2131362250;

    public static int id2131362506 = 2131362506;

    public static int id2131362587 = 2131362587;

    public static int id2131362658 = 2131362658;

    public static int id2131362904 = 2131362904;

    public static int id2131363167 = 2131363167;

    public static int id2131363221 = 2131363221;

    public static int id2131363274 = 2131363274;

    public static int id2131361903 = 2131361903;

    /**
     * Editing one literal leaves every other field alone; the block has no shared table or index
     * that would need to be kept in step.
     */
    public static int id2131362117 = 2131362117;

    public static int id2131362251 = 2131362251;

    public static int id2131362507 = 2131362507;

    public static int id2131362588 = 2131362588;

    public static int id2131362659 = 2131362659;

    public static int id2131362905 = 2131362905;

    public static int id2131363168 = 2131363168;

    public static int id2131363222 = 2131363222;

    public static int id2131363275 = 2131363275;

    public static int id2131361904 = 2131361904;

    public static int id2131362118 = 2131362118;

    public static int id2131362252 = 2131362252;

    public static int id2131362525 = 2131362525;

    public static int id2131362589 = 2131362589;

    public static int id2131362660 = 2131362660;

    public static int id2131362906 = 2131362906;

    public static int id2131363169 = 2131363169;

    public static int id2131363223 = 2131363223;

    public static int id2131363276 = 2131363276;

    public static int id2131361906 = 2131361906;

    public static int id2131362119 = 2131362119;

    public static int id2131362253 = 2131362253;

    public static int id2131362526 = 2131362526;

    public static int id2131362590 = 2131362590;

    public static int id2131362661 = 2131362661;

    public static int id2131362907 = 2131362907;

    public static int id2131363170 = 2131363170;

    public static int id2131363224 = 2131363224;

    public static int id2131363277 = 2131363277;

    public static int id2131361907 = 2131361907;

    public static int id2131362120 = 2131362120;

    public static int id2131362254 = 2131362254;

    public static int id2131362531 = 2131362531;

    public static int id2131362591 = 2131362591;

    public static int id2131362662 = 2131362662;

    public static int id2131362908 = 2131362908;

    public static int id2131363171 = 2131363171;

    public static int id2131363225 = 2131363225;

    /**
     * This is the last literal field. Everything after it reads R.id or android.R.id and is
     * resolved when the class is initialized, not written into the source as digits.
     */
    public static int id2131363278 = 2131363278;

    /**
     * From here each field copies a value out of the generated R.id class. Usually the field name
     * matches the R.id name one to one, as actionButton takes R.id.actionButton; the few fields
     * whose name differs from their source are noted where they occur. The copy happens once, at
     * class initialization, and assigning a new value to a field here never changes R.
     */
    public static int actionButton = R.id.actionButton;
    public static int actionIcon = R.id.actionIcon;
    public static int actionTitleText = R.id.actionTitleText;
    public static int actionView = R.id.actionView;
    /**
     * action_button and actionButton are separate entries in R.id, each with its own generated
     * value, so these two fields can hold different ints. The same holds for bodyText and
     * body_text, recycler, recyclerView and recycler_view, and the other pairs that differ only in
     * spelling style.
     */
    public static int action_button = R.id.action_button;
    /**
     * The ad-prefixed ids follow the one-name-one-entry pattern: each field copies the R.id entry
     * of the same name, and none of them is shared with another field in this class.
     */
    public static int adActionBarrier = R.id.adActionBarrier;
    public static int adActionButton = R.id.adActionButton;
    public static int adBarrier = R.id.adBarrier;
    public static int adBody = R.id.adBody;
    public static int adBodyText = R.id.adBodyText;
    public static int adButton = R.id.adButton;
    public static int adCallToAction = R.id.adCallToAction;
    public static int adConstraintLayout = R.id.adConstraintLayout;
    public static int adContainer = R.id.adContainer;
    public static int adContentLayout = R.id.adContentLayout;
    public static int adFooterText = R.id.adFooterText;
    public static int adHeadline = R.id.adHeadline;
    public static int adIcon = R.id.adIcon;
    public static int adIconMedia = R.id.adIconMedia;
    public static int adInnerLayout = R.id.adInnerLayout;
    public static int adLabelText = R.id.adLabelText;
    public static int adMedia = R.id.adMedia;
    public static int adMediaLayout = R.id.adMediaLayout;
    public static int adMediaView = R.id.adMediaView;
    public static int adSecondMedia = R.id.adSecondMedia;
    public static int adSecondaryBarrier = R.id.adSecondaryBarrier;
    public static int adSmallBody = R.id.adSmallBody;
    public static int adSmallLabel = R.id.adSmallLabel;
    public static int adSmallMedia = R.id.adSmallMedia;
    public static int adSubtitleText = R.id.adSubtitleText;
    public static int adText = R.id.adText;
    public static int adTextBarrier = R.id.adTextBarrier;
    public static int adTitle = R.id.adTitle;
    public static int adTitleText = R.id.adTitleText;
    public static int animationTitle = R.id.animationTitle;
    public static int animationView = R.id.animationView;
    public static int appBar = R.id.appBar;
    public static int autoCompleteText = R.id.autoCompleteText;
    public static int avatarImage = R.id.avatarImage;
    public static int backButton = R.id.backButton;
    public static int badgeView = R.id.badgeView;
    public static int barFirstButton = R.id.barFirstButton;
    public static int barSecondButton = R.id.barSecondButton;
    public static int barThirdButton = R.id.barThirdButton;
    public static int barcodeView = R.id.barcodeView;
    /**
     * A view id does not have to be unique across layouts. Every layout that declares barrier gets
     * the same int, so which view a lookup returns depends on the hierarchy being searched, not on
     * this value.
     */
    public static int barrier = R.id.barrier;
    public static int blurImage = R.id.blurImage;
    public static int bodyText = R.id.bodyText;
    public static int body_text = R.id.body_text;
    public static int bottomLayout = R.id.bottomLayout;
    public static int bottomText = R.id.bottomText;
    public static int btnNegative = R.id.btnNegative;
    public static int btnNeutral = R.id.btnNeutral;
    public static int btnPositive = R.id.btnPositive;
    /**
     * Short names such as button, card, group, icon, image, list, text and title each resolve to
     * one R.id entry. A lookup with them is only as specific as the layout it searches.
     */
    public static int button = R.id.button;
    public static int buttonContainer = R.id.buttonContainer;
    public static int button_icon = R.id.button_icon;
    public static int callToActionButton = R.id.callToActionButton;
    public static int call_to_action = R.id.call_to_action;
    /**
     * caption3 is also the source of sdManageItem near the end of the class. Both fields therefore
     * hold one value, and a lookup with either returns the same view.
     */
    public static int caption3 = R.id.caption3;
    public static int captionText = R.id.captionText;
    public static int card = R.id.card;
    public static int cardActionButton = R.id.cardActionButton;
    public static int cardButton = R.id.cardButton;
    public static int cardCaption = R.id.cardCaption;
    public static int cardContent = R.id.cardContent;
    public static int cardFooter = R.id.cardFooter;
    public static int cardIcon = R.id.cardIcon;
    public static int cardIconOne = R.id.cardIconOne;
    public static int cardIconTwo = R.id.cardIconTwo;
    public static int cardImage = R.id.cardImage;
    public static int cardImageFirst = R.id.cardImageFirst;
    public static int cardSubtitle = R.id.cardSubtitle;
    public static int cardTitle = R.id.cardTitle;
    public static int cardTitleText = R.id.cardTitleText;
    public static int cardView = R.id.cardView;
    public static int checkBox = R.id.checkBox;
    public static int checkBoxFirst = R.id.checkBoxFirst;
    public static int checkBoxSecond = R.id.checkBoxSecond;
    public static int check_box = R.id.check_box;
    public static int chipGroup = R.id.chipGroup;
    public static int chip_group = R.id.chip_group;
    public static int circularProgressIndicator = R.id.circularProgressIndicator;
    /**
     * The cloud-prefixed fields form a long run of separate ids. Each copies its own R.id entry,
     * and none is reused by the renamed fields at the end of the class.
     */
    public static int cloudBackIcon = R.id.cloudBackIcon;
    public static int cloudCaption = R.id.cloudCaption;
    public static int cloudDeleteIcon = R.id.cloudDeleteIcon;
    public static int cloudDetail = R.id.cloudDetail;
    public static int cloudDivider = R.id.cloudDivider;
    public static int cloudExtra = R.id.cloudExtra;
    public static int cloudFirstButton = R.id.cloudFirstButton;
    public static int cloudFirstSwitch = R.id.cloudFirstSwitch;
    public static int cloudFlow = R.id.cloudFlow;
    public static int cloudFooter = R.id.cloudFooter;
    public static int cloudGroup = R.id.cloudGroup;
    public static int cloudHint = R.id.cloudHint;
    public static int cloudInfo = R.id.cloudInfo;
    public static int cloudLabel = R.id.cloudLabel;
    public static int cloudMessage = R.id.cloudMessage;
    public static int cloudNote = R.id.cloudNote;
    public static int cloudProgressBar = R.id.cloudProgressBar;
    public static int cloudSecondButton = R.id.cloudSecondButton;
    public static int cloudSecondFlow = R.id.cloudSecondFlow;
    public static int cloudSecondSwitch = R.id.cloudSecondSwitch;
    public static int cloudSeparatorBottom = R.id.cloudSeparatorBottom;
    public static int cloudSeparatorEnd = R.id.cloudSeparatorEnd;
    public static int cloudSeparatorMiddle = R.id.cloudSeparatorMiddle;
    public static int cloudSeparatorTop = R.id.cloudSeparatorTop;
    public static int cloudShareIcon = R.id.cloudShareIcon;
    public static int cloudStateImage = R.id.cloudStateImage;
    public static int cloudStatus = R.id.cloudStatus;
    public static int cloudSubtitle = R.id.cloudSubtitle;
    public static int cloudSummary = R.id.cloudSummary;
    public static int cloudSyncIcon = R.id.cloudSyncIcon;
    public static int cloudTitle = R.id.cloudTitle;
    public static int cloudValue = R.id.cloudValue;
    /**
     * Fields whose names look like view types, such as constraintLayout, frameLayout or
     * scrollView, are only ids. Nothing here fixes what type of view carries them, so a caller
     * casting the result of a lookup must match whatever the layout declares.
     */
    public static int constraintLayout = R.id.constraintLayout;
    public static int contactInput = R.id.contactInput;
    public static int contactLayout = R.id.contactLayout;
    public static int container = R.id.container;
    public static int containerFrame = R.id.containerFrame;
    public static int contentFrame = R.id.contentFrame;
    public static int contentLayout = R.id.contentLayout;
    public static int content_layout = R.id.content_layout;
    public static int controlsLayout = R.id.controlsLayout;
    public static int controlsPanel = R.id.controlsPanel;
    public static int coverMedia = R.id.coverMedia;
    public static int create_button = R.id.create_button;
    public static int cropArea = R.id.cropArea;
    public static int cropFrame = R.id.cropFrame;
    public static int cropImage = R.id.cropImage;
    public static int darkModeSwitch = R.id.darkModeSwitch;
    public static int deleteButton = R.id.deleteButton;
    public static int detailActionText = R.id.detailActionText;
    public static int detailButton = R.id.detailButton;
    public static int detailFifthText = R.id.detailFifthText;
    public static int detailFirstText = R.id.detailFirstText;
    public static int detailFooter = R.id.detailFooter;
    public static int detailFourthText = R.id.detailFourthText;
    public static int detailIcon = R.id.detailIcon;
    public static int detailSecondText = R.id.detailSecondText;
    public static int detailSixthText = R.id.detailSixthText;
    public static int detailSubtitle = R.id.detailSubtitle;
    public static int detailSubtitleText = R.id.detailSubtitleText;
    /**
     * detailText is read again by tvMore and rowShareApp below, so three fields hold one value. A
     * test such as id == tvMore is also true for a view found through detailText or rowShareApp.
     */
    public static int detailText = R.id.detailText;
    public static int detailThirdText = R.id.detailThirdText;
    public static int detailTitle = R.id.detailTitle;
    public static int detailTitleText = R.id.detailTitleText;
    public static int details_layout = R.id.details_layout;
    /**
     * Each dialog-prefixed field copies the R.id entry of the same name, and none of them is
     * shared with another field in this class.
     */
    public static int dialogCaption = R.id.dialogCaption;
    public static int dialogFirstButton = R.id.dialogFirstButton;
    public static int dialogFirstCard = R.id.dialogFirstCard;
    public static int dialogHint = R.id.dialogHint;
    public static int dialogLabel = R.id.dialogLabel;
    public static int dialogMessage = R.id.dialogMessage;
    public static int dialogSecondButton = R.id.dialogSecondButton;
    public static int dialogSecondCard = R.id.dialogSecondCard;
    public static int dialogStatus = R.id.dialogStatus;
    public static int dialogSubtitle = R.id.dialogSubtitle;
    public static int dialogThirdCard = R.id.dialogThirdCard;
    public static int dialogTitle = R.id.dialogTitle;
    public static int dialogValue = R.id.dialogValue;
    public static int divider = R.id.divider;
    public static int durationText = R.id.durationText;
    public static int emailInput = R.id.emailInput;
    public static int emailLayout = R.id.emailLayout;
    public static int emptyText = R.id.emptyText;
    public static int emptyView = R.id.emptyView;
    public static int endButton = R.id.endButton;
    public static int extraText = R.id.extraText;
    public static int fab = R.id.fab;
    public static int field_input_text11 = R.id.field_input_text11;
    public static int fifthLabel = R.id.fifthLabel;
    public static int filterButton = R.id.filterButton;
    public static int firstAvatar = R.id.firstAvatar;
    public static int firstButton = R.id.firstButton;
    public static int firstCard = R.id.firstCard;
    public static int firstImage = R.id.firstImage;
    public static int firstLabel = R.id.firstLabel;
    public static int firstOptionButton = R.id.firstOptionButton;
    public static int firstRadioGroup = R.id.firstRadioGroup;
    public static int firstSeekBar = R.id.firstSeekBar;
    public static int firstText = R.id.firstText;
    public static int first_icon = R.id.first_icon;
    public static int first_image = R.id.first_image;
    public static int first_input = R.id.first_input;
    public static int first_input_layout = R.id.first_input_layout;
    public static int floatingButton = R.id.floatingButton;
    public static int flow = R.id.flow;
    public static int flowGroup = R.id.flowGroup;
    public static int footerFrame = R.id.footerFrame;
    public static int footerText = R.id.footerText;
    public static int forwardButton = R.id.forwardButton;
    public static int fourthLabel = R.id.fourthLabel;
    public static int fourth_image = R.id.fourth_image;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int frame = R.id.frame;
    public static int frameContainer = R.id.frameContainer;
    public static int frameLayout = R.id.frameLayout;
    public static int frameSecondary = R.id.frameSecondary;
    public static int galleryContainer = R.id.galleryContainer;
    public static int galleryImage = R.id.galleryImage;
    public static int gallerySubtitle = R.id.gallerySubtitle;
    public static int galleryTitle = R.id.galleryTitle;
    public static int gestureImage = R.id.gestureImage;
    public static int gesture_image_v_primary = R.id.gesture_image_v_primary;
    public static int gpuImageView = R.id.gpuImageView;
    public static int group = R.id.group;
    public static int header = R.id.header;
    public static int headerInclude = R.id.headerInclude;
    public static int headerText = R.id.headerText;
    public static int header_icon = R.id.header_icon;
    public static int header_title = R.id.header_title;
    public static int headlineText = R.id.headlineText;
    /**
     * launcherItem, defined near the end of the class, takes R.id.hintText as well, so it always
     * compares equal to this field.
     */
    public static int hintText = R.id.hintText;
    public static int homeDivider = R.id.homeDivider;
    public static int homeTitleText = R.id.homeTitleText;
    public static int icon = R.id.icon;
    public static int iconMedia = R.id.iconMedia;
    public static int iconView = R.id.iconView;
    public static int image = R.id.image;
    public static int imageButton = R.id.imageButton;
    public static int imageCard = R.id.imageCard;
    public static int imageEight = R.id.imageEight;
    public static int imageFive = R.id.imageFive;
    public static int imageFour = R.id.imageFour;
    public static int imageOne = R.id.imageOne;
    public static int imageSeven = R.id.imageSeven;
    public static int imageSix = R.id.imageSix;
    public static int imageThree = R.id.imageThree;
    public static int imageTwo = R.id.imageTwo;
    public static int imageView = R.id.imageView;
    public static int input = R.id.input;
    public static int inputButton = R.id.inputButton;
    public static int inputEditText = R.id.inputEditText;
    public static int inputLayout = R.id.inputLayout;
    public static int itemButton = R.id.itemButton;
    public static int itemText = R.id.itemText;
    public static int ivChild = R.id.ivChild;
    public static int ivMain = R.id.ivMain;
    public static int ivZoomedImage = R.id.ivZoomedImage;
    /**
     * label2 is the source of ixraBexItem and label3 is the source of passwordRecoveryItem.
     * Changing either R entry changes both fields that read it.
     */
    public static int label2 = R.id.label2;
    public static int label3 = R.id.label3;
    public static int labelOne = R.id.labelOne;
    public static int labelText = R.id.labelText;
    public static int labelThree = R.id.labelThree;
    public static int labelTwo = R.id.labelTwo;
    public static int label_text = R.id.label_text;
    public static int layout_input_field2 = R.id.layout_input_field2;
    public static int leftButton = R.id.leftButton;
    public static int leftIcon = R.id.leftIcon;
    public static int leftImage = R.id.leftImage;
    public static int leftSeekBar = R.id.leftSeekBar;
    public static int list = R.id.list;
    public static int listCard = R.id.listCard;
    public static int listFooterText = R.id.listFooterText;
    public static int listFrame = R.id.listFrame;
    public static int listImage = R.id.listImage;
    public static int listImageFirst = R.id.listImageFirst;
    public static int listImageSecond = R.id.listImageSecond;
    public static int listImageThird = R.id.listImageThird;
    public static int listLinearFirst = R.id.listLinearFirst;
    public static int listLinearSecond = R.id.listLinearSecond;
    public static int listLinearThird = R.id.listLinearThird;
    public static int listRecycler = R.id.listRecycler;
    public static int listSubtitle = R.id.listSubtitle;
    public static int listSubtitleText = R.id.listSubtitleText;
    public static int listText = R.id.listText;
    public static int listTitle = R.id.listTitle;
    public static int listTitleText = R.id.listTitleText;
    public static int list_button = R.id.list_button;
    public static int loadingProgress = R.id.loadingProgress;
    public static int mainAppBar = R.id.mainAppBar;
    public static int mainButton = R.id.mainButton;
    public static int mainEmptyText = R.id.mainEmptyText;
    public static int mainFifthText = R.id.mainFifthText;
    public static int mainFirstCard = R.id.mainFirstCard;
    public static int mainFirstImage = R.id.mainFirstImage;
    public static int mainFirstText = R.id.mainFirstText;
    public static int mainFourthText = R.id.mainFourthText;
    public static int mainSecondCard = R.id.mainSecondCard;
    public static int mainSecondImage = R.id.mainSecondImage;
    public static int mainSecondText = R.id.mainSecondText;
    public static int mainText = R.id.mainText;
    public static int mainThirdText = R.id.mainThirdText;
    public static int main_container = R.id.main_container;
    public static int materialSwitch = R.id.materialSwitch;
    public static int mediaFooterText = R.id.mediaFooterText;
    public static int mediaImage = R.id.mediaImage;
    public static int mediaShapeImage = R.id.mediaShapeImage;
    public static int mediaTitleText = R.id.mediaTitleText;
    public static int media_ad_view = R.id.media_ad_view;
    public static int media_view = R.id.media_view;
    public static int messageText = R.id.messageText;
    public static int nameInput = R.id.nameInput;
    public static int nameLayout = R.id.nameLayout;
    public static int nativeAdLayout = R.id.nativeAdLayout;
    public static int nativeAdView = R.id.nativeAdView;
    public static int native_ad_view = R.id.native_ad_view;
    /**
     * note2 also feeds backupRestoreItem and note3 also feeds feedbackItem, so each of these two
     * ids has two names in this class.
     */
    public static int note2 = R.id.note2;
    public static int note3 = R.id.note3;
    public static int notifySwitch = R.id.notifySwitch;
    public static int option1 = R.id.option1;
    public static int option2 = R.id.option2;
    public static int option3 = R.id.option3;
    public static int option4 = R.id.option4;
    public static int option5 = R.id.option5;
    public static int optionsButtonFirst = R.id.optionsButtonFirst;
    public static int optionsButtonSecond = R.id.optionsButtonSecond;
    public static int optionsGroupFirst = R.id.optionsGroupFirst;
    public static int optionsGroupSecond = R.id.optionsGroupSecond;
    public static int optionsRadioFifth = R.id.optionsRadioFifth;
    public static int optionsRadioFirst = R.id.optionsRadioFirst;
    public static int optionsRadioFourth = R.id.optionsRadioFourth;
    public static int optionsRadioSecond = R.id.optionsRadioSecond;
    public static int optionsRadioThird = R.id.optionsRadioThird;
    public static int otpInput = R.id.otpInput;
    public static int pager = R.id.pager;
    public static int panelOne = R.id.panelOne;
    public static int panelThree = R.id.panelThree;
    public static int panelTwo = R.id.panelTwo;
    public static int passwordInput = R.id.passwordInput;
    public static int passwordLayout = R.id.passwordLayout;
    public static int pianoPrimary = R.id.pianoPrimary;
    public static int pianoSecondary = R.id.pianoSecondary;
    public static int playButton = R.id.playButton;
    public static int playerButton = R.id.playerButton;
    public static int playerControlView = R.id.playerControlView;
    public static int playerDivider = R.id.playerDivider;
    public static int playerIcon = R.id.playerIcon;
    public static int playerImageFirst = R.id.playerImageFirst;
    public static int playerImageFourth = R.id.playerImageFourth;
    public static int playerImageSecond = R.id.playerImageSecond;
    public static int playerImageThird = R.id.playerImageThird;
    public static int playerTextFirst = R.id.playerTextFirst;
    public static int playerTextSecond = R.id.playerTextSecond;
    public static int playerTitle = R.id.playerTitle;
    public static int playerTitleText = R.id.playerTitleText;
    public static int playerView = R.id.playerView;
    public static int primaryButton = R.id.primaryButton;
    public static int primaryFragment = R.id.primaryFragment;
    public static int progress = R.id.progress;
    public static int progressBar = R.id.progressBar;
    public static int progressButton = R.id.progressButton;
    public static int progressCircular = R.id.progressCircular;
    public static int progressFirstText = R.id.progressFirstText;
    public static int progressIndicator = R.id.progressIndicator;
    public static int progressLinear = R.id.progressLinear;
    public static int progressSecondText = R.id.progressSecondText;
    public static int progressSubtitleText = R.id.progressSubtitleText;
    public static int progressThirdText = R.id.progressThirdText;
    public static int progressTitleText = R.id.progressTitleText;
    public static int radioButton = R.id.radioButton;
    public static int radioSecondText = R.id.radioSecondText;
    public static int rating_bar = R.id.rating_bar;
    public static int recycler = R.id.recycler;
    public static int recyclerView = R.id.recyclerView;
    public static int recycler_view = R.id.recycler_view;
    public static int rightButton = R.id.rightButton;
    public static int rightIcon = R.id.rightIcon;
    public static int rightImage = R.id.rightImage;
    public static int rightSeekBar = R.id.rightSeekBar;
    /**
     * row2, row3 and row4 are reused by darkThemeItem, fingerprintItem and versionItem in that
     * order. The row names and the item names are interchangeable wherever an id is compared.
     */
    public static int row2 = R.id.row2;
    public static int row3 = R.id.row3;
    public static int row4 = R.id.row4;
    public static int rowImage = R.id.rowImage;
    public static int rowText = R.id.rowText;
    public static int rv_addLT = R.id.rv_addLT;
    public static int screenSubtitleText = R.id.screenSubtitleText;
    public static int screenTitleText = R.id.screenTitleText;
    public static int scrollFifthText = R.id.scrollFifthText;
    public static int scrollFirstText = R.id.scrollFirstText;
    public static int scrollFourthText = R.id.scrollFourthText;
    public static int scrollSecondText = R.id.scrollSecondText;
    public static int scrollThirdText = R.id.scrollThirdText;
    public static int scrollView = R.id.scrollView;
    public static int searchEditText = R.id.searchEditText;
    public static int searchFifthImage = R.id.searchFifthImage;
    public static int searchFirstImage = R.id.searchFirstImage;
    public static int searchFourthImage = R.id.searchFourthImage;
    public static int searchFrame = R.id.searchFrame;
    public static int searchSecondImage = R.id.searchSecondImage;
    public static int searchThirdImage = R.id.searchThirdImage;
    public static int secondAvatar = R.id.secondAvatar;
    public static int secondButton = R.id.secondButton;
    public static int secondCard = R.id.secondCard;
    public static int secondImage = R.id.secondImage;
    public static int secondLabel = R.id.secondLabel;
    public static int secondOptionButton = R.id.secondOptionButton;
    public static int secondPlayerView = R.id.secondPlayerView;
    public static int secondRadioGroup = R.id.secondRadioGroup;
    public static int secondSeekBar = R.id.secondSeekBar;
    public static int secondText = R.id.secondText;
    public static int second_icon = R.id.second_icon;
    public static int second_image = R.id.second_image;
    public static int second_input = R.id.second_input;
    public static int second_input_layout = R.id.second_input_layout;
    public static int secondaryButton = R.id.secondaryButton;
    public static int secondaryFragment = R.id.secondaryFragment;
    public static int secondaryProgressIndicator = R.id.secondaryProgressIndicator;
    public static int secondaryText = R.id.secondaryText;
    public static int sectionList = R.id.sectionList;
    public static int sectionTitle = R.id.sectionTitle;
    public static int settingsLabelFirst = R.id.settingsLabelFirst;
    /**
     * settingsLabelFourth also feeds rowUninstall, and settingsRowFirst, settingsRowThird and
     * settingsToggle feed rowBlockScreenshot, rowInterval and switchBlockScreenshot. The settings
     * names and the row names below therefore pair up one to one.
     */
    public static int settingsLabelFourth = R.id.settingsLabelFourth;
    public static int settingsLabelSecond = R.id.settingsLabelSecond;
    public static int settingsRowFirst = R.id.settingsRowFirst;
    public static int settingsRowSecond = R.id.settingsRowSecond;
    public static int settingsRowThird = R.id.settingsRowThird;
    public static int settingsToggle = R.id.settingsToggle;
    public static int shareButton = R.id.shareButton;
    public static int sixthLabel = R.id.sixthLabel;
    public static int spaceFirst = R.id.spaceFirst;
    public static int spaceSecond = R.id.spaceSecond;
    public static int spaceThird = R.id.spaceThird;
    public static int spacer = R.id.spacer;
    public static int spacerEnd = R.id.spacerEnd;
    public static int spacerMiddle = R.id.spacerMiddle;
    public static int spacerStart = R.id.spacerStart;
    public static int sponsoredText = R.id.sponsoredText;
    public static int startButton = R.id.startButton;
    public static int statsIcon = R.id.statsIcon;
    public static int statusText = R.id.statusText;
    public static int submitButton = R.id.submitButton;
    public static int subtitle = R.id.subtitle;
    /**
     * subtitleText is shared with deviceMigrateItem, so a lookup through either name finds the
     * same view.
     */
    public static int subtitleText = R.id.subtitleText;
    public static int subtitle_text = R.id.subtitle_text;
    /**
     * summaryAmount, summaryDate, summaryStatus, summaryText and summaryTitle are each reused
     * below: by tvMove, tvDelete, tvExport, changePasswordItem and tvShare respectively.
     */
    public static int summaryAmount = R.id.summaryAmount;
    public static int summaryDate = R.id.summaryDate;
    public static int summaryStatus = R.id.summaryStatus;
    public static int summaryText = R.id.summaryText;
    public static int summaryTitle = R.id.summaryTitle;
    public static int switchText = R.id.switchText;
    public static int tabCard = R.id.tabCard;
    public static int tabFirstButton = R.id.tabFirstButton;
    public static int tabLayout = R.id.tabLayout;
    public static int tabSecondButton = R.id.tabSecondButton;
    public static int tabSecondImage = R.id.tabSecondImage;
    public static int tableLayout = R.id.tableLayout;
    public static int tabs = R.id.tabs;
    public static int text = R.id.text;
    public static int textView = R.id.textView;
    public static int thirdLabel = R.id.thirdLabel;
    public static int thirdOptionButton = R.id.thirdOptionButton;
    public static int third_image = R.id.third_image;
    public static int thumbnailImage = R.id.thumbnailImage;
    public static int thumbnailShapeImage = R.id.thumbnailShapeImage;
    public static int title = R.id.title;
    /**
     * titleText also backs findLostFileItem. It is distinct from title, title_text and the
     * numbered title_text fields, which are separate R.id entries.
     */
    public static int titleText = R.id.titleText;
    public static int title_text = R.id.title_text;
    public static int title_text4 = R.id.title_text4;
    public static int title_text5 = R.id.title_text5;
    public static int title_text8 = R.id.title_text8;
    public static int title_text9 = R.id.title_text9;
    public static int toggleSwitch = R.id.toggleSwitch;
    public static int toolbar = R.id.toolbar;
    public static int toolbar5 = R.id.toolbar5;
    public static int toolbarButton = R.id.toolbarButton;
    public static int toolbarListDivider = R.id.toolbarListDivider;
    public static int toolbarListLayout = R.id.toolbarListLayout;
    public static int toolbarListSubtitle = R.id.toolbarListSubtitle;
    public static int toolbarListTitle = R.id.toolbarListTitle;
    public static int toolbarTitle = R.id.toolbarTitle;
    public static int tv_dialog_default2 = R.id.tv_dialog_default2;
    public static int tv_logo = R.id.tv_logo;
    /**
     * value2 also backs privacyPolicyItem and value3 also backs advanceSettingItem, so each value
     * has two names here.
     */
    public static int value2 = R.id.value2;
    public static int value3 = R.id.value3;
    public static int valueOne = R.id.valueOne;
    public static int valueText = R.id.valueText;
    public static int valueThree = R.id.valueThree;
    public static int valueTwo = R.id.valueTwo;
    public static int viewPager = R.id.viewPager;
    public static int view_pager = R.id.view_pager;
    /**
     * app_bar and appBar, and the other snake_case fields in this run, are separate R.id names
     * from the camelCase fields earlier in the class, so they hold separate values.
     */
    public static int app_bar = R.id.app_bar;
    public static int app_bar_action_button = R.id.app_bar_action_button;
    public static int image_view = R.id.image_view;
    public static int frame_container = R.id.frame_container;
    public static int barrier_button_1 = R.id.barrier_button_1;
    public static int barrier_button_2 = R.id.barrier_button_2;
    public static int barrier_button_3 = R.id.barrier_button_3;
    public static int barrier_image = R.id.barrier_image;
    public static int barrier_text = R.id.barrier_text;
    public static int action_image = R.id.action_image;
    public static int action_text = R.id.action_text;
    public static int card_image = R.id.card_image;
    public static int card_child_view = R.id.card_child_view;
    /**
     * The numbered groups such as details_image_1 to details_image_10 are unrelated ints. Their
     * numeric suffixes cannot be used to compute one id from another; each must be read from its
     * own field.
     */
    public static int details_flow_1 = R.id.details_flow_1;
    public static int details_divider_1 = R.id.details_divider_1;
    public static int details_image_1 = R.id.details_image_1;
    public static int details_image_2 = R.id.details_image_2;
    public static int details_image_3 = R.id.details_image_3;
    public static int details_image_4 = R.id.details_image_4;
    public static int details_image_5 = R.id.details_image_5;
    public static int details_image_6 = R.id.details_image_6;
    public static int details_image_7 = R.id.details_image_7;
    public static int details_image_8 = R.id.details_image_8;
    public static int details_image_9 = R.id.details_image_9;
    public static int details_image_10 = R.id.details_image_10;
    public static int details_flow_2 = R.id.details_flow_2;
    public static int details_text_1 = R.id.details_text_1;
    public static int details_text_2 = R.id.details_text_2;
    public static int details_divider_2 = R.id.details_divider_2;
    public static int details_divider_3 = R.id.details_divider_3;
    public static int primary_button = R.id.primary_button;
    public static int secondary_button = R.id.secondary_button;
    public static int keypad_group = R.id.keypad_group;
    public static int pin_input = R.id.pin_input;
    public static int pin_entry_view = R.id.pin_entry_view;
    public static int info_group = R.id.info_group;
    /**
     * key_text_1 to key_text_10 follow the same pattern: ten separate R.id entries, each copied
     * once. Code that needs them in order has to list the fields itself, since the class offers no
     * array.
     */
    public static int key_text_1 = R.id.key_text_1;
    public static int key_text_2 = R.id.key_text_2;
    public static int key_text_3 = R.id.key_text_3;
    public static int key_text_4 = R.id.key_text_4;
    public static int key_text_5 = R.id.key_text_5;
    public static int key_text_6 = R.id.key_text_6;
    public static int key_text_7 = R.id.key_text_7;
    public static int key_text_8 = R.id.key_text_8;
    public static int key_text_9 = R.id.key_text_9;
    public static int key_text_10 = R.id.key_text_10;
    public static int player_image = R.id.player_image;
    public static int player_layout = R.id.player_layout;
    public static int text_label = R.id.text_label;
    public static int player_view = R.id.player_view;
    public static int progress_indicator = R.id.progress_indicator;
    public static int message_text = R.id.message_text;
    public static int radio_button = R.id.radio_button;
    public static int settings_action_button = R.id.settings_action_button;
    public static int toggle = R.id.toggle;
    public static int icon_primary = R.id.icon_primary;
    public static int icon_secondary = R.id.icon_secondary;
    public static int icon_tertiary = R.id.icon_tertiary;
    public static int section_one = R.id.section_one;
    public static int section_two = R.id.section_two;
    /**
     * label_text_1 to label_text_7 are distinct from label_text and labelText, which are two more
     * separate entries.
     */
    public static int label_text_1 = R.id.label_text_1;
    public static int label_text_2 = R.id.label_text_2;
    public static int label_text_3 = R.id.label_text_3;
    public static int label_text_4 = R.id.label_text_4;
    public static int label_text_5 = R.id.label_text_5;
    public static int label_text_6 = R.id.label_text_6;
    public static int label_text_7 = R.id.label_text_7;
    public static int input_text = R.id.input_text;
    public static int toolbar_image_view = R.id.toolbar_image_view;
    public static int texts_layout_1 = R.id.texts_layout_1;
    public static int texts_layout_2 = R.id.texts_layout_2;
    public static int texts_layout_3 = R.id.texts_layout_3;
    public static int texts_layout_4 = R.id.texts_layout_4;
    /**
     * texts_guideline copies an id like any other field; what kind of view carries it is settled
     * by the layout, not by this class.
     */
    public static int texts_guideline = R.id.texts_guideline;
    public static int texts_image_1 = R.id.texts_image_1;
    public static int texts_image_2 = R.id.texts_image_2;
    public static int texts_text_1 = R.id.texts_text_1;
    public static int texts_text_2 = R.id.texts_text_2;
    public static int texts_text_3 = R.id.texts_text_3;
    public static int texts_text_4 = R.id.texts_text_4;
    public static int texts_text_5 = R.id.texts_text_5;
    public static int texts_text_6 = R.id.texts_text_6;
    public static int texts_text_7 = R.id.texts_text_7;
    public static int texts_text_8 = R.id.texts_text_8;
    public static int texts_text_9 = R.id.texts_text_9;
    public static int texts_text_10 = R.id.texts_text_10;
    public static int texts_text_11 = R.id.texts_text_11;
    public static int texts_text_12 = R.id.texts_text_12;
    public static int texts_text_13 = R.id.texts_text_13;
    public static int first_text = R.id.first_text;
    public static int btnPlay = R.id.btnPlay;
    public static int fileTitle = R.id.fileTitle;
    public static int share = R.id.share;
    public static int favorite = R.id.favorite;
    /**
     * txtTime takes R.id.exo_position, not an entry named txtTime. The R reference, not the field
     * name, decides the value, so renaming the field leaves lookups unchanged, while changing the
     * R reference changes which view is found.
     */
    public static int txtTime = R.id.exo_position;
    public static int more = R.id.more;
    /**
     * timeBar likewise reads R.id.exo_progress, so its value tracks that entry rather than a
     * timeBar resource.
     */
    public static int timeBar = R.id.exo_progress;
    public static int previous = R.id.previous;
    public static int lock = R.id.lock;
    public static int topBar = R.id.topBar;
    public static int bottomBar = R.id.bottomBar;
    public static int centerControls = R.id.centerControls;

    /**
     * From here the pattern resumes: etFeedback and the fields after it copy the R.id entries of
     * the same name, up to the renamed fields further down.
     */
    public static int etFeedback = R.id.etFeedback;
    public static int closeButton = R.id.closeButton;
    public static int editText = R.id.editText;
    public static int textInputLayout = R.id.textInputLayout;
    /**
     * The ad_-prefixed snake_case fields are separate R.id entries from the camelCase ad fields
     * earlier, for example ad_barrier and adBarrier, so the two spellings cannot stand in for each
     * other.
     */
    public static int ad_text_primary = R.id.ad_text_primary;
    public static int ad_text_secondary = R.id.ad_text_secondary;
    public static int ad_content_layout = R.id.ad_content_layout;
    public static int ad_action_button = R.id.ad_action_button;
    public static int ad_barrier = R.id.ad_barrier;
    public static int ad_icon_view = R.id.ad_icon_view;
    public static int ad_inner_layout = R.id.ad_inner_layout;
    public static int ad_media_view = R.id.ad_media_view;
    public static int ad_text_tertiary = R.id.ad_text_tertiary;
    public static int mediaView = R.id.mediaView;
    /**
     * The action-prefixed and menu-prefixed names, together with delete, export, move and rename,
     * are ordinary R.id entries copied one to one. An id compared against a menu item's getItemId
     * must match the id declared for that item.
     */
    public static int actionDeleteSummary = R.id.actionDeleteSummary;
    public static int actionRestore = R.id.actionRestore;
    public static int actionSelect = R.id.actionSelect;
    public static int actionSelectAll = R.id.actionSelectAll;
    public static int actionSort = R.id.actionSort;
    public static int actionSyncDisable = R.id.actionSyncDisable;
    public static int actionSyncEnable = R.id.actionSyncEnable;
    public static int actionViewMode = R.id.actionViewMode;
    public static int delete = R.id.delete;
    public static int deleteForever = R.id.deleteForever;
    public static int details = R.id.details;
    public static int disableSync = R.id.disableSync;
    public static int enableSync = R.id.enableSync;
    public static int export = R.id.export;
    public static int fileActionsGroup = R.id.fileActionsGroup;
    public static int menuAddFolder = R.id.menuAddFolder;
    public static int menuSort = R.id.menuSort;
    public static int menuToggleItemType = R.id.menuToggleItemType;
    public static int move = R.id.move;
    public static int openWith = R.id.openWith;
    public static int rename = R.id.rename;
    public static int setCover = R.id.setCover;
    public static int slideshow = R.id.slideshow;
    public static int slideshowOrdered = R.id.slideshowOrdered;
    public static int slideshowShuffle = R.id.slideshowShuffle;
    public static int stopSlideshow = R.id.stopSlideshow;
    /**
     * tvDelete reads R.id.summaryDate, so it equals the summaryDate field above. Each tv field in
     * this run resolves to one of the summary or detail ids rather than to a resource of its own
     * name.
     */
    public static int tvDelete = R.id.summaryDate;
    public static int tvExport = R.id.summaryStatus;
    /**
     * tvMore shares R.id.detailText with detailText and rowShareApp. A branch that checks tvMore
     * first will also match views found through the other two names.
     */
    public static int tvMore = R.id.detailText;
    public static int tvMove = R.id.summaryAmount;
    public static int tvShare = R.id.summaryTitle;
    public static int faceDownToggle = R.id.faceDownToggle;
    /**
     * The Item fields that start here each reuse an existing id: changePasswordItem reads
     * summaryText, passwordRecoveryItem reads label3, and the rest follow the same way. Each name
     * is a second handle on an id declared above, not a new one.
     */
    public static int changePasswordItem = R.id.summaryText;
    public static int passwordRecoveryItem = R.id.label3;
    public static int fingerprintItem = R.id.row3;
    public static int advanceSettingItem = R.id.value3;
    public static int findLostFileItem = R.id.titleText;
    public static int darkThemeItem = R.id.row2;
    public static int backupRestoreItem = R.id.note2;
    public static int deviceMigrateItem = R.id.subtitleText;
    /**
     * ixraBexItem reads R.id.label2 and so equals label2. The name is used as it stands.
     */
    public static int ixraBexItem = R.id.label2;
    public static int feedbackItem = R.id.note3;
    public static int privacyPolicyItem = R.id.value2;
    public static int launcherItem = R.id.hintText;
    public static int versionItem = R.id.row4;
    public static int sdManageItem = R.id.caption3;
    /**
     * importantFileMenuItem returns to the one-to-one pattern and reads an R.id entry of its own
     * name.
     */
    public static int importantFileMenuItem = R.id.importantFileMenuItem;
    /**
     * switchBlockScreenshot, rowBlockScreenshot, rowInterval, rowShareApp and rowUninstall all
     * read settings or detail ids declared above. Two of them, rowShareApp and tvMore, hold the
     * same value as detailText.
     */
    public static int switchBlockScreenshot = R.id.settingsToggle;
    public static int rowBlockScreenshot = R.id.settingsRowFirst;
    public static int rowInterval = R.id.settingsRowThird;
    public static int rowShareApp = R.id.detailText;
    public static int rowUninstall = R.id.settingsLabelFourth;
    public static int blur_background = R.id.blur_background;
    /**
     * android.R.id.content is the platform's id, not this app's. It names the frame that holds an
     * activity's content view, so a lookup with it returns that container rather than a view from
     * the app's own layouts.
     */
    public static int content = android.R.id.content;
    /**
     * The last three fields copy R.id entries of the same name like the bulk of the class.
     */
    public static int actionClear = R.id.actionClear;
    public static int actionClearAll = R.id.actionClearAll;
    public static int actionSwipeUpHint = R.id.actionSwipeUpHint;
}
