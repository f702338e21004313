/*
 * Gathers int values as public static fields of an abstract holder class. A long block of fixed
 * literals, named id plus a letter and an optional digit, is followed by fields that each copy one
 * R.string id under a code-side name. Nothing here runs logic: Java assigns every field once, in
 * declaration order, when the class first initializes, and callers then read the fields directly.
 * Several names point at the same string resource, and some names differ from the resource they
 * hold.
 */
package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/**
 * Simulation of R class
 */
@SuppressWarnings("unused")
public abstract class ResourceIdsTertiary {
    /**
     * Each letter gets a lowercase plain field, an uppercase plain field, uppercase fields with
     * digits 0 to 6, then lowercase fields with digits 0 to 6. Java names are case sensitive, so
     * ida and idA are distinct fields with distinct values (2131951688 and 2131951816).
     */
    public static int ida = 2131951688;
    /**
     * Read in series order rather than file order, the literals strictly increase with no repeats:
     * ida to idz, then idA to idZ, then ida0 to idz0, then idA0 to idZ0, then ida1 and so on up to
     * the digit-6 series. For example, idz is 2131951808 and idA is 2131951816, so the uppercase
     * plain series starts above every lowercase plain value.
     */
    public static int idA = 2131951816;
    /**
     * Within one letter the value grows with the digit: idA0 is 2131952032, idA1 is 2131952101,
     * and so on up to idA6 at 2131953252.
     */
    public static int idA0 = 2131952032;
    public static int idA1 = 2131952101;
    public static int idA2 = 2131952321;
    public static int idA3 = 2131952580;
    public static int idA4 = 2131952851;
    public static int idA5 = 2131953030;
    public static int idA6 = 2131953252;
    /**
     * The lowercase digit-0 series begins here at 2131951919, above the last uppercase plain value
     * idZ (2131951912). It ends at idz0 (2131952031), one below idA0 (2131952032).
     */
    public static int ida0 = 2131951919;
    /**
     * ida1 (2131952073) sits one above idZ0 (2131952072), where the uppercase digit-0 series ends,
     * so the series order holds across the switch of digit.
     */
    public static int ida1 = 2131952073;
    public static int ida2 = 2131952195;
    public static int ida3 = 2131952451;
    public static int ida4 = 2131952767;
    public static int ida5 = 2131952913;
    public static int ida6 = 2131953169;
    /**
     * Plain letters do not always map to consecutive values. idb (2131951689) is one above ida,
     * but idc jumps to 2131951691, so a value cannot be worked out from its letter position.
     */
    public static int idb = 2131951689;
    public static int idB = 2131951820;
    public static int idB0 = 2131952033;
    public static int idB1 = 2131952102;
    public static int idB2 = 2131952322;
    public static int idB3 = 2131952602;
    public static int idB4 = 2131952852;
    public static int idB5 = 2131953031;
    public static int idB6 = 2131953253;
    public static int idb0 = 2131951920;
    public static int idb1 = 2131952074;
    public static int idb2 = 2131952198;
    public static int idb3 = 2131952452;
    public static int idb4 = 2131952769;
    public static int idb5 = 2131952914;
    public static int idb6 = 2131953170;
    /**
     * idC0 (2131952036) is three above idB0 (2131952033). Neighbours within a series differ by one
     * or more and never by zero, because each series strictly increases.
     */
    public static int idc = 2131951691;
    public static int idC = 2131951821;
    public static int idC0 = 2131952036;
    public static int idC1 = 2131952104;
    public static int idC2 = 2131952323;
    public static int idC3 = 2131952603;
    public static int idC4 = 2131952856;
    public static int idC5 = 2131953032;
    public static int idC6 = 2131953254;
    public static int idc0 = 2131951935;
    public static int idc1 = 2131952075;
    public static int idc2 = 2131952203;
    public static int idc3 = 2131952454;
    public static int idc4 = 2131952770;
    public static int idc5 = 2131952915;
    public static int idc6 = 2131953171;
    public static int idd = 2131951692;
    public static int idD = 2131951822;
    public static int idD0 = 2131952038;
    public static int idD1 = 2131952105;
    public static int idD2 = 2131952324;
    public static int idD3 = 2131952605;
    public static int idD4 = 2131952857;
    public static int idD5 = 2131953033;
    public static int idD6 = 2131953255;
    public static int idd0 = 2131951936;
    public static int idd1 = 2131952076;
    public static int idd2 = 2131952205;
    public static int idd3 = 2131952455;
    public static int idd4 = 2131952775;
    public static int idd5 = 2131952916;
    public static int idd6 = 2131953182;
    public static int ide = 2131951693;
    /**
     * idE is 2131951826, four above idD (2131951822), and idF then jumps to 2131951862. Gaps of
     * uneven size like these appear in most series.
     */
    public static int idE = 2131951826;
    public static int idE0 = 2131952046;
    public static int idE1 = 2131952106;
    public static int idE2 = 2131952325;
    public static int idE3 = 2131952611;
    public static int idE4 = 2131952861;
    public static int idE5 = 2131953034;
    public static int idE6 = 2131953258;
    public static int ide0 = 2131951949;
    public static int ide1 = 2131952077;
    public static int ide2 = 2131952206;
    public static int ide3 = 2131952497;
    public static int ide4 = 2131952790;
    public static int ide5 = 2131952924;
    public static int ide6 = 2131953185;
    public static int idf = 2131951694;
    public static int idF = 2131951862;
    public static int idF0 = 2131952048;
    public static int idF1 = 2131952107;
    public static int idF2 = 2131952326;
    public static int idF3 = 2131952612;
    public static int idF4 = 2131952862;
    public static int idF5 = 2131953036;
    public static int idF6 = 2131953260;
    public static int idf0 = 2131951950;
    public static int idf1 = 2131952078;
    public static int idf2 = 2131952207;
    public static int idf3 = 2131952498;
    public static int idf4 = 2131952799;
    public static int idf5 = 2131952925;
    public static int idf6 = 2131953207;
    public static int idg = 2131951698;
    public static int idG = 2131951863;
    public static int idG0 = 2131952049;
    public static int idG1 = 2131952108;
    public static int idG2 = 2131952328;
    public static int idG3 = 2131952631;
    public static int idG4 = 2131952864;
    public static int idG5 = 2131953040;
    public static int idG6 = 2131953269;
    public static int idg0 = 2131951951;
    public static int idg1 = 2131952079;
    public static int idg2 = 2131952208;
    public static int idg3 = 2131952499;
    public static int idg4 = 2131952802;
    public static int idg5 = 2131952931;
    public static int idg6 = 2131953208;
    public static int idh = 2131951703;
    public static int idH = 2131951864;
    public static int idH0 = 2131952050;
    public static int idH1 = 2131952115;
    public static int idH2 = 2131952329;
    public static int idH3 = 2131952634;
    public static int idH4 = 2131952865;
    public static int idH5 = 2131953043;
    public static int idH6 = 2131953273;
    public static int idh0 = 2131951960;
    public static int idh1 = 2131952080;
    public static int idh2 = 2131952209;
    public static int idh3 = 2131952501;
    public static int idh4 = 2131952803;
    public static int idh5 = 2131952936;
    public static int idh6 = 2131953209;
    public static int idi = 2131951709;
    public static int idI = 2131951865;
    public static int idI0 = 2131952051;
    public static int idI1 = 2131952116;
    public static int idI2 = 2131952330;
    public static int idI3 = 2131952664;
    public static int idI4 = 2131952866;
    public static int idI5 = 2131953045;
    public static int idI6 = 2131953300;
    public static int idi0 = 2131951962;
    public static int idi1 = 2131952081;
    public static int idi2 = 2131952210;
    public static int idi3 = 2131952502;
    public static int idi4 = 2131952804;
    public static int idi5 = 2131952937;
    public static int idi6 = 2131953210;
    /**
     * idj (2131951764) is 55 above idi (2131951709), the widest step in the lowercase plain
     * series; every other step there is 14 or less.
     */
    public static int idj = 2131951764;
    public static int idJ = 2131951866;
    public static int idJ0 = 2131952052;
    public static int idJ1 = 2131952161;
    public static int idJ2 = 2131952331;
    public static int idJ3 = 2131952669;
    public static int idJ4 = 2131952867;
    public static int idJ5 = 2131953046;
    public static int idJ6 = 2131953318;
    public static int idj0 = 2131951964;
    public static int idj1 = 2131952082;
    public static int idj2 = 2131952211;
    public static int idj3 = 2131952503;
    public static int idj4 = 2131952805;
    public static int idj5 = 2131952941;
    public static int idj6 = 2131953211;
    public static int idk = 2131951766;
    public static int idK = 2131951867;
    public static int idK0 = 2131952053;
    public static int idK1 = 2131952162;
    public static int idK2 = 2131952332;
    public static int idK3 = 2131952670;
    public static int idK4 = 2131952869;
    public static int idK5 = 2131953047;
    public static int idK6 = 2131953320;
    public static int idk0 = 2131951965;
    public static int idk1 = 2131952083;
    public static int idk2 = 2131952213;
    public static int idk3 = 2131952547;
    public static int idk4 = 2131952806;
    public static int idk5 = 2131952943;
    public static int idk6 = 2131953212;
    public static int idl = 2131951780;
    public static int idL = 2131951868;
    public static int idL0 = 2131952054;
    public static int idL1 = 2131952163;
    public static int idL2 = 2131952333;
    public static int idL3 = 2131952676;
    public static int idL4 = 2131952870;
    public static int idL5 = 2131953062;
    public static int idL6 = 2131953321;
    public static int idl0 = 2131951967;
    public static int idl1 = 2131952084;
    public static int idl2 = 2131952214;
    public static int idl3 = 2131952552;
    public static int idl4 = 2131952807;
    public static int idl5 = 2131952944;
    public static int idl6 = 2131953213;
    public static int idm = 2131951781;
    public static int idM = 2131951869;
    public static int idM0 = 2131952057;
    public static int idM1 = 2131952164;
    public static int idM2 = 2131952334;
    /**
     * idM3 (2131952743) is 67 above idL3 (2131952676), which shows how far apart letter neighbours
     * can be within one digit series.
     */
    public static int idM3 = 2131952743;
    public static int idM4 = 2131952871;
    public static int idM5 = 2131953108;
    public static int idM6 = 2131953324;
    public static int idm0 = 2131951975;
    public static int idm1 = 2131952085;
    public static int idm2 = 2131952225;
    public static int idm3 = 2131952553;
    public static int idm4 = 2131952808;
    public static int idm5 = 2131952949;
    public static int idm6 = 2131953214;
    public static int idn = 2131951782;
    public static int idN = 2131951870;
    public static int idN0 = 2131952058;
    public static int idN1 = 2131952166;
    public static int idN2 = 2131952335;
    public static int idN3 = 2131952744;
    public static int idN4 = 2131952872;
    public static int idN5 = 2131953109;
    /**
     * idN6, 2131953331, is the largest literal in this class and the last member of the uppercase
     * digit-6 series.
     */
    public static int idN6 = 2131953331;
    public static int idn0 = 2131951981;
    public static int idn1 = 2131952086;
    public static int idn2 = 2131952226;
    public static int idn3 = 2131952554;
    public static int idn4 = 2131952810;
    public static int idn5 = 2131952950;
    public static int idn6 = 2131953215;
    /**
     * From idO onward the uppercase digit series stops at 5: idO5 (2131953110) has no idO6, and
     * the same holds for every letter through idZ.
     */
    public static int ido = 2131951783;
    public static int idO = 2131951871;
    public static int idO0 = 2131952060;
    public static int idO1 = 2131952167;
    public static int idO2 = 2131952336;
    public static int idO3 = 2131952748;
    public static int idO4 = 2131952882;
    public static int idO5 = 2131953110;
    public static int ido0 = 2131952008;
    public static int ido1 = 2131952087;
    public static int ido2 = 2131952231;
    public static int ido3 = 2131952557;
    public static int ido4 = 2131952811;
    public static int ido5 = 2131952951;
    public static int ido6 = 2131953216;
    public static int idp = 2131951784;
    public static int idP = 2131951873;
    public static int idP0 = 2131952061;
    public static int idP1 = 2131952168;
    public static int idP2 = 2131952337;
    public static int idP3 = 2131952750;
    public static int idP4 = 2131952890;
    public static int idP5 = 2131953111;
    public static int idp0 = 2131952019;
    public static int idp1 = 2131952088;
    public static int idp2 = 2131952240;
    public static int idp3 = 2131952561;
    public static int idp4 = 2131952813;
    public static int idp5 = 2131952952;
    public static int idp6 = 2131953218;
    public static int idq = 2131951785;
    public static int idQ = 2131951874;
    public static int idQ0 = 2131952062;
    public static int idQ1 = 2131952173;
    public static int idQ2 = 2131952338;
    public static int idQ3 = 2131952751;
    public static int idQ4 = 2131952899;
    public static int idQ5 = 2131953114;
    public static int idq0 = 2131952020;
    public static int idq1 = 2131952089;
    public static int idq2 = 2131952242;
    public static int idq3 = 2131952562;
    public static int idq4 = 2131952826;
    public static int idq5 = 2131952953;
    public static int idq6 = 2131953224;
    public static int idr = 2131951798;
    public static int idR = 2131951880;
    public static int idR0 = 2131952064;
    public static int idR1 = 2131952174;
    /**
     * idR2 (2131952379) is 41 above idQ2 (2131952338), the first large step in the uppercase
     * digit-2 series after a run of steps of one.
     */
    public static int idR2 = 2131952379;
    public static int idR3 = 2131952752;
    public static int idR4 = 2131952900;
    public static int idR5 = 2131953121;
    public static int idr0 = 2131952021;
    public static int idr1 = 2131952090;
    public static int idr2 = 2131952245;
    public static int idr3 = 2131952563;
    public static int idr4 = 2131952827;
    public static int idr5 = 2131952954;
    public static int idr6 = 2131953225;
    public static int ids = 2131951800;
    public static int idS = 2131951881;
    public static int idS0 = 2131952065;
    public static int idS1 = 2131952175;
    public static int idS2 = 2131952383;
    public static int idS3 = 2131952755;
    public static int idS4 = 2131952901;
    public static int idS5 = 2131953127;
    public static int ids0 = 2131952022;
    public static int ids1 = 2131952091;
    public static int ids2 = 2131952246;
    public static int ids3 = 2131952565;
    public static int ids4 = 2131952828;
    public static int ids5 = 2131952955;
    public static int ids6 = 2131953232;
    public static int idt = 2131951801;
    /**
     * idT (2131951900) is 19 above idS (2131951881) but still below ida0 (2131951919), so the
     * uppercase plain series stays below the digit series.
     */
    public static int idT = 2131951900;
    public static int idT0 = 2131952066;
    public static int idT1 = 2131952176;
    public static int idT2 = 2131952384;
    public static int idT3 = 2131952759;
    public static int idT4 = 2131952905;
    public static int idT5 = 2131953131;
    public static int idt0 = 2131952023;
    public static int idt1 = 2131952092;
    public static int idt2 = 2131952247;
    public static int idt3 = 2131952566;
    public static int idt4 = 2131952838;
    public static int idt5 = 2131952969;
    public static int idt6 = 2131953234;
    public static int idu = 2131951802;
    public static int idU = 2131951901;
    public static int idU0 = 2131952067;
    public static int idU1 = 2131952179;
    public static int idU2 = 2131952390;
    public static int idU3 = 2131952760;
    public static int idU4 = 2131952906;
    public static int idU5 = 2131953132;
    public static int idu0 = 2131952025;
    public static int idu1 = 2131952093;
    public static int idu2 = 2131952248;
    public static int idu3 = 2131952567;
    public static int idu4 = 2131952839;
    public static int idu5 = 2131952970;
    public static int idu6 = 2131953237;
    public static int idv = 2131951804;
    public static int idV = 2131951903;
    public static int idV0 = 2131952068;
    public static int idV1 = 2131952184;
    public static int idV2 = 2131952425;
    public static int idV3 = 2131952761;
    public static int idV4 = 2131952907;
    public static int idV5 = 2131953141;
    public static int idv0 = 2131952026;
    public static int idv1 = 2131952094;
    public static int idv2 = 2131952249;
    public static int idv3 = 2131952568;
    public static int idv4 = 2131952840;
    public static int idv5 = 2131952985;
    public static int idv6 = 2131953238;
    public static int idw = 2131951805;
    public static int idW = 2131951908;
    public static int idW0 = 2131952069;
    public static int idW1 = 2131952185;
    public static int idW2 = 2131952431;
    public static int idW3 = 2131952763;
    public static int idW4 = 2131952908;
    public static int idW5 = 2131953164;
    public static int idw0 = 2131952027;
    public static int idw1 = 2131952095;
    public static int idw2 = 2131952250;
    public static int idw3 = 2131952570;
    public static int idw4 = 2131952844;
    public static int idw5 = 2131952989;
    public static int idw6 = 2131953239;
    public static int idx = 2131951806;
    public static int idX = 2131951909;
    public static int idX0 = 2131952070;
    public static int idX1 = 2131952190;
    public static int idX2 = 2131952432;
    public static int idX3 = 2131952764;
    public static int idX4 = 2131952910;
    public static int idX5 = 2131953166;
    public static int idx0 = 2131952028;
    public static int idx1 = 2131952096;
    public static int idx2 = 2131952252;
    public static int idx3 = 2131952571;
    public static int idx4 = 2131952845;
    public static int idx5 = 2131953023;
    public static int idx6 = 2131953240;
    public static int idy = 2131951807;
    public static int idY = 2131951910;
    public static int idY0 = 2131952071;
    public static int idY1 = 2131952191;
    public static int idY2 = 2131952446;
    public static int idY3 = 2131952765;
    public static int idY4 = 2131952911;
    public static int idY5 = 2131953167;
    public static int idy0 = 2131952029;
    public static int idy1 = 2131952097;
    /**
     * idy2 (2131952314) is 62 above idx2 (2131952252), yet idz2 (2131952315) and then idA2
     * (2131952321) still follow in order.
     */
    public static int idy2 = 2131952314;
    public static int idy3 = 2131952574;
    public static int idy4 = 2131952846;
    public static int idy5 = 2131953026;
    public static int idy6 = 2131953241;
    public static int idz = 2131951808;
    public static int idZ = 2131951912;
    public static int idZ0 = 2131952072;
    public static int idZ1 = 2131952192;
    public static int idZ2 = 2131952449;
    public static int idZ3 = 2131952766;
    public static int idZ4 = 2131952912;
    public static int idZ5 = 2131953168;
    public static int idz0 = 2131952031;
    public static int idz1 = 2131952100;
    public static int idz2 = 2131952315;
    public static int idz3 = 2131952575;
    public static int idz4 = 2131952847;
    public static int idz5 = 2131953029;
    /**
     * idz6 (2131953250) ends the lowercase digit-6 series; the uppercase digit-6 series then
     * starts at idA6 (2131953252).
     */
    public static int idz6 = 2131953250;

    /**
     * From here each field copies the int of one R.string entry when the class initializes. Ints
     * are copied by value, so reassigning a field here leaves R unchanged. No code here links any
     * literal above to a named string.
     */
    public static int deleteFilesToast = R.string.delete_files_toast;
    public static int folderPickerTitle = R.string.folder_picker_title;
    public static int confirmDeleteMessage = R.string.confirm_delete_message;
    public static int confirmDeleteTitle = R.string.confirm_delete_title;
    /**
     * negativeButtonText and positiveButtonText drop the confirm_delete prefix of the resources
     * they copy (confirm_delete_negative and confirm_delete_positive).
     */
    public static int negativeButtonText = R.string.confirm_delete_negative;
    public static int positiveButtonText = R.string.confirm_delete_positive;
    public static int inputMismatchToast = R.string.input_mismatch_toast;
    public static int actionDone = R.string.action_done;
    public static int downloadConfirmStart = R.string.browser_download_confirm_start;
    public static int downloadTypeVideo = R.string.browser_download_type_video;
    public static int downloadTypeAudio = R.string.browser_download_type_audio;
    public static int downloadTypeMain = R.string.browser_download_type_main;
    public static int downloadTypeImage = R.string.browser_download_type_image;
    public static int downloadConfirmEnd = R.string.browser_download_confirm_end;
    public static int downloadChannelName = R.string.browser_download_channel_name;
    public static int shareChooserTitle = R.string.browser_share_chooser_title;
    public static int shareFailed = R.string.browser_share_failed;
    public static int fileSaved = R.string.browser_file_saved;
    public static int suggestUrl = R.string.browser_suggest_url;
    public static int intro_title1 = R.string.intro_title1;
    public static int intro_desc1 = R.string.intro_desc1;
    public static int intro_title2 = R.string.intro_title2;
    public static int intro_desc2 = R.string.intro_desc2;
    public static int intro_title3 = R.string.intro_title3;
    public static int intro_desc3 = R.string.intro_desc3;
    public static int intro_title4 = R.string.intro_title4;
    public static int intro_desc4 = R.string.intro_desc4;
    public static int privacy_policy_msg = R.string.privacy_policy_msg;
    public static int BACKUP_FAILED = R.string.backup_failed;
    public static int BACKUP_PROGRESS = R.string.backup_progress;
    public static int STORAGE_FULL_HINT = R.string.storage_full_hint;
    /**
     * TRANSFER_20 holds the backup_files_saved string id, so its name does not match its resource;
     * search by the resource name to find related uses.
     */
    public static int TRANSFER_20 = R.string.backup_files_saved;
    public static int backupAndRestore = R.string.backup_and_restore;
    public static int backupDeleteFailed = R.string.backup_delete_failed;
    public static int backupDeleted = R.string.backup_deleted;
    public static int backup_cancelled = R.string.backup_cancelled;
    public static int backup_notification_title = R.string.backup_notification_title;
    /**
     * cancel and cancelLabel further down both copy R.string.cancel, so either name yields the
     * same id.
     */
    public static int cancel = R.string.cancel;
    public static int cancel_backup = R.string.cancel_backup;
    public static int cancel_backup_confirmation = R.string.cancel_backup_confirmation;
    public static int close = R.string.close;
    public static int dataNotReady = R.string.data_not_ready;
    public static int deleteBackupMessage = R.string.delete_backup_message;
    public static int dialog_confirm = R.string.dialog_confirm;
    public static int dialog_decline = R.string.dialog_decline;
    /**
     * emptyDetails copies migration_empty_details, while migrationEmptyDetail below copies
     * migration_empty_detail. The names are close, but the resources differ.
     */
    public static int emptyDetails = R.string.migration_empty_details;
    public static int emptyStatus = R.string.migration_empty_status;
    public static int exportPathMissing = R.string.export_path_missing;
    public static int feedback_answer_type2 = R.string.feedback_answer_type2;
    public static int feedback_answer_type3 = R.string.feedback_answer_type3;
    public static int feedback_answer_type4 = R.string.feedback_answer_type4;
    public static int feedback_answer_type5 = R.string.feedback_answer_type5;
    public static int feedback_invalid_question = R.string.feedback_invalid_question;
    public static int feedback_new_extension_note = R.string.feedback_new_extension_note;
    public static int feedback_old_extension_note = R.string.feedback_old_extension_note;
    public static int feedback_question_type2 = R.string.feedback_question_type2;
    public static int feedback_question_type3 = R.string.feedback_question_type3;
    public static int feedback_question_type4 = R.string.feedback_question_type4;
    public static int feedback_question_type5 = R.string.feedback_question_type5;
    public static int filesRestored = R.string.files_restored;
    public static int finishAction = R.string.migration_finish;
    public static int idleStatus = R.string.migration_idle_status;
    public static int migrationEmpty = R.string.migration_empty;
    public static int migrationEmptyDetail = R.string.migration_empty_detail;
    public static int migrationIdle = R.string.migration_idle;
    public static int migrationStarted = R.string.migration_started;
    public static int migrationStopped = R.string.migration_stopped;
    public static int migrationSuccess = R.string.migration_success;
    public static int move_canceled = R.string.move_canceled;
    public static int move_complete = R.string.move_complete;
    public static int move_data = R.string.move_data;
    public static int move_error = R.string.move_error;
    public static int networkNameLabel = R.string.network_name_label;
    public static int noBackupMessage = R.string.no_backup_message;
    public static int noFilesToExport = R.string.no_files_to_export;
    public static int noFilesToMove = R.string.no_files_to_move;
    public static int noSpaceLeft = R.string.no_space_left;
    /**
     * ok and okLabel further down both copy R.string.ok, so either name yields the same id.
     */
    public static int ok = R.string.ok;
    public static int permissionRequired = R.string.permission_required;
    public static int restore = R.string.restore;
    public static int restoreBackupMessage = R.string.restore_backup_message;
    public static int restoreError = R.string.restore_error;
    public static int restoreFailed = R.string.restore_failed;
    public static int restoringProgress = R.string.restoring_progress;
    public static int scanBarcodeStatus = R.string.scan_barcode_status;
    public static int sdWarningTitle = R.string.sd_warning_title;
    public static int startedStatus = R.string.migration_started_status;
    public static int status_completed = R.string.status_completed;
    public static int status_failed = R.string.status_failed;
    public static int status_in_progress = R.string.status_in_progress;
    public static int storageUnavailable = R.string.storage_unavailable;
    public static int successStatus = R.string.migration_success_status;
    public static int update_downloaded_message = R.string.update_downloaded_message;
    public static int update_install_action = R.string.update_install_action;
    public static int cancel_sync = R.string.cancel_sync;
    public static int cloud_sync_title = R.string.cloud_sync_title;
    /**
     * syncNotificationText holds drive_sign_out_text; the field name does not match the resource
     * it copies.
     */
    public static int syncNotificationText = R.string.drive_sign_out_text;
    public static int default_label = R.string.default_label;
    public static int ftp_switch_on = R.string.ftp_switch_on;
    public static int ftp_switch_off = R.string.ftp_switch_off;
    public static int camera_permission_required = R.string.camera_permission_required;
    public static int scanner_address_format = R.string.scanner_address_format;
    public static int scan_failed = R.string.scan_failed;
    public static int allMedia = R.string.allMedia;
    public static int button_cancel = R.string.button_cancel;
    public static int button_finish = R.string.button_finish;
    public static int camera = R.string.camera;
    public static int chooserTitle = R.string.chooserTitle;
    public static int confirm = R.string.confirm;
    public static int confirmMessage = R.string.confirmMessage;
    public static int confirmTitle = R.string.confirmTitle;
    public static int create_folder = R.string.create_folder;
    public static int defaultFolderTitle = R.string.defaultFolderTitle;
    public static int defaultFolderTitleAlt = R.string.defaultFolderTitleAlt;
    public static int delete = R.string.delete;
    public static int deleteFailed = R.string.deleteFailed;
    public static int deleteMessage = R.string.deleteMessage;
    public static int deleteSuccess = R.string.deleteSuccess;
    public static int documents = R.string.documents;
    public static int emptyFolderMessage = R.string.emptyFolderMessage;
    public static int error_no_space_on_disk = R.string.error_no_space_on_disk;
    public static int failed_to_export = R.string.failed_to_export;
    public static int fileOpenError = R.string.fileOpenError;
    public static int filesTab = R.string.filesTab;
    public static int folderTitleDefault = R.string.folderTitleDefault;
    public static int folderTitleType1 = R.string.folderTitleType1;
    public static int folder_item_count = R.string.folder_item_count;
    public static int foldersTab = R.string.foldersTab;
    public static int gifs = R.string.gifs;
    public static int image_captured = R.string.image_captured;
    public static int images = R.string.images;
    public static int images_title = R.string.images_title;
    public static int importFailed = R.string.importFailed;
    public static int importFailedCount = R.string.importFailedCount;
    public static int importFromSelf = R.string.importFromSelf;
    public static int importedSummaryOther = R.string.importedSummaryOther;
    public static int importedSummaryType0 = R.string.importedSummaryType0;
    public static int importedSummaryType1 = R.string.importedSummaryType1;
    public static int importedSummaryType2 = R.string.importedSummaryType2;
    public static int item_count = R.string.item_count;
    public static int media_title = R.string.media_title;
    public static int movedToFolder = R.string.movedToFolder;
    public static int msg_delete_completed = R.string.msg_delete_completed;
    public static int msg_delete_failed = R.string.msg_delete_failed;
    public static int msg_permission_required = R.string.msg_permission_required;
    public static int noFilesToSelect = R.string.noFilesToSelect;
    public static int noItemSelected = R.string.noItemSelected;
    public static int noItems = R.string.noItems;
    public static int passwordNotSet = R.string.passwordNotSet;
    public static int photos = R.string.photos;
    public static int photosTab = R.string.photosTab;
    public static int picker_error = R.string.picker_error;
    public static int progressFormat = R.string.progressFormat;
    public static int recycleBin = R.string.recycleBin;
    public static int screenshots = R.string.screenshots;
    public static int sdCardMedia = R.string.sdCardMedia;
    public static int selectCoverMessage = R.string.selectCoverMessage;
    public static int selectItems = R.string.selectItems;
    public static int selectedCount = R.string.selectedCount;
    public static int shareLimitMessage = R.string.shareLimitMessage;
    public static int sharePrepareError = R.string.sharePrepareError;
    public static int shareText = R.string.shareText;
    public static int something_wrong = R.string.something_wrong;
    public static int status_cancelled = R.string.status_cancelled;
    public static int status_error = R.string.status_error;
    public static int status_running = R.string.status_running;
    public static int storageFull = R.string.storageFull;
    public static int syncUpdated = R.string.syncUpdated;
    public static int videos = R.string.videos;
    public static int videos_title = R.string.videos_title;
    public static int x_audios_exported = R.string.x_audios_exported;
    public static int x_files_exported = R.string.x_files_exported;
    public static int x_photos_exported = R.string.x_photos_exported;
    public static int x_videos_exported = R.string.x_videos_exported;
    public static int accountPickerError = R.string.account_picker_error;
    public static int answerTooLong = R.string.answer_too_long;
    /**
     * This is the same id as cancel above, since both read R.string.cancel.
     */
    public static int cancelLabel = R.string.cancel;
    public static int confirmPasscode = R.string.confirm_new_passcode;
    public static int emailDialogTitle = R.string.email_dialog_title;
    public static int enterNewPasscode = R.string.enter_new_passcode;
    public static int invalidEmail = R.string.invalid_email;
    public static int invalidEmailMessage = R.string.invalid_email_message;
    /**
     * This is the same id as ok above, since both read R.string.ok.
     */
    public static int okLabel = R.string.ok;
    public static int passcodeChanged = R.string.passcode_changed;
    public static int passcodeMismatch = R.string.passcode_mismatch;
    public static int versionFormat = R.string.version_format;
    public static int antiLostNoteIntro = R.string.anti_lost_note_intro;
    public static int antiLostNoteFolder = R.string.anti_lost_note_folder;
    public static int import_images = R.string.import_images;
    public static int import_videos = R.string.import_videos;
    public static int import_files = R.string.import_files;
    public static int import_ftp = R.string.import_ftp;
    public static int import_browser = R.string.import_browser;
    public static int import_camera = R.string.import_camera;
    public static int import_audio = R.string.import_audio;
    public static int import_note = R.string.import_note;
    public static int import_contact = R.string.import_contact;
    public static int do_not_delete_folders_hint = R.string.do_not_delete_folders_hint;
    public static int package_installer_settings = R.string.package_installer_settings;
    public static int recent = R.string.recent;
    public static int bookmark = R.string.bookmark;
    public static int wallpaperApplied = R.string.wallpaper_applied;
    /**
     * t2 holds the id of R.string.unknown_error.
     */
    public static int t2 = R.string.unknown_error;
    public static int app_name = R.string.app_name;
    public static int title = R.string.title;
    public static int grant_warning = R.string.grant_warning;
    public static int setting_tip = R.string.setting_tip;
    public static int permissions_required = R.string.permissions_required;
    public static int permissions_verify_failed = R.string.permissions_verify_failed;
    /**
     * clearStatsTitle and clearStatsMessage copy browser_clear_stats entries, which are separate
     * from the browser_clear_history entries used by clearTitle and clearMessage below.
     */
    public static int clearStatsTitle = R.string.browser_clear_stats_title;
    public static int clearStatsMessage = R.string.browser_clear_stats_message;
    public static int noUrlMessage = R.string.browser_no_url_message;
    public static int fileName = R.string.browser_file_name;
    public static int fileSize = R.string.browser_file_size;
    public static int fileType = R.string.browser_file_type;
    public static int filesLocationMessage = R.string.browser_files_location_message;
    public static int retry = R.string.browser_retry;
    public static int resume = R.string.browser_resume;
    public static int deleted = R.string.browser_deleted;
    public static int historyTab = R.string.browser_history_tab;
    public static int downloadsTab = R.string.browser_downloads_tab;
    /**
     * clearTitle and clearDialogTitle both copy browser_clear_history_title, so they always start
     * out equal.
     */
    public static int clearTitle = R.string.browser_clear_history_title;
    /**
     * clearMessage and clearDialogMessage both copy browser_clear_history_message.
     */
    public static int clearMessage = R.string.browser_clear_history_message;
    public static int newTab = R.string.browser_new_tab;
    public static int clearDialogTitle = R.string.browser_clear_history_title;
    public static int clearDialogMessage = R.string.browser_clear_history_message;
    public static int errorMessage = R.string.browser_error_message;
    public static int hiddenAppsCleared = R.string.hidden_apps_cleared;
    public static int removeHiddenAppTitle = R.string.remove_hidden_app_title;
    public static int removeHiddenAppMessage = R.string.remove_hidden_app_message;
    public static int clearHiddenAppsTitle = R.string.clear_hidden_apps_title;
    public static int clearHiddenAppsMessage = R.string.clear_hidden_apps_message;
    public static int failed_to_load = R.string.failed_to_load;
    public static int wallpaper_saved = R.string.wallpaper_saved;
    public static int save_failed = R.string.save_failed;
    /**
     * saveSuccess repeats wallpaper_saved from the field above it, and saveFailed repeats
     * save_failed, so each pair starts out with equal ids.
     */
    public static int saveSuccess = R.string.wallpaper_saved;
    public static int saveFailed = R.string.save_failed;
    public static int pickImageFailed = R.string.pick_image_failed;
    public static int confirmDeleteWallpaper = R.string.confirm_delete_wallpaper;
}
