package app.res;

/** View resource ids, each field named after the id it holds. */
public abstract class ViewIds {

    /**
     * None of these fields is final, so none is a compile-time constant. Java does not copy them
     * into callers, and each read fetches the field at run time. They cannot be used as case
     * labels in a switch. An assignment to any of them changes that id for every reader in the
     * process.
     */
    public static int id2131361910 = 2131361910;

    public static int id2131362121 = 2131362121;

    public static int id2131362255 = 2131362255;

    public static int id2131362532 = 2131362532;

    public static int id2131362592 = 2131362592;

    public static int id2131362663 = 2131362663;

    public static int id2131362909 = 2131362909;

    public static int id2131363172 = 2131363172;

    public static int id2131363226 = 2131363226;

    public static int id2131363279 = 2131363279;

    /**
     * Fields are declared in rows of ten, not in numeric order. This value is one above the first
     * field's, while the nine fields in between run as high as 2131363279. Code that needs these
     * ids in ascending order must sort them itself.
     */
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

    /**
     * 2131363297 is 0x7F0A05E1, entry 1505. Like the rest of this column, it sits near the top of
     * the range used here.
     */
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

    /**
     * 2131363333 is the largest value in this class, 0x7F0A0605, entry 1541.
     */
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

    /**
     * From here to the end of the class, each row holds nine fields.
     */
    public static int id2131362091 = 2131362091;

    public static int id2131362155 = 2131362155;

    public static int id2131362367 = 2131362367;

    public static int id2131362562 = 2131362562;

    public static int id2131362614 = 2131362614;

    public static int id2131362777 = 2131362777;

    public static int id2131363100 = 2131363100;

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

    /**
     * 2131361797 is the smallest value in this class, 0x7F0A0005, entry 5. With the largest at
     * 0x7F0A0605, every value falls between those two.
     */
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

    public static int id2131363278 = 2131363278;
}
