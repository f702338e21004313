package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/**
 * Simulation of R class
 */
@SuppressWarnings("unused")
public abstract class ResourceIdsPrimary {
    /**
     * Simulated resource ids are public static fields that are not final. Callers read each value
     * at run time, and any code may reassign one. None can serve as a switch case label or an
     * annotation value. If these were made final, javac would copy the numbers into calling
     * classes, which would keep the old values until they are recompiled. The class is abstract
     * only to block direct instantiation.
     */
    public static int ida = 2131558429;
    public static int idA = 2131558456;
    public static int idA0 = 2131558573;
    public static int idA1 = 2131558796;
    public static int ida0 = 2131558529;
    public static int ida1 = 2131558627;
    public static int idb = 2131558430;
    public static int idB = 2131558457;
    public static int idB0 = 2131558574;
    public static int idB1 = 2131558797;
    public static int idb0 = 2131558530;
    public static int idb1 = 2131558628;
    public static int idc = 2131558431;
    public static int idC = 2131558458;
    public static int idC0 = 2131558575;
    public static int idC1 = 2131558798;
    public static int idc0 = 2131558531;
    public static int idc1 = 2131558629;
    /**
     * Ids are not consecutive, so no id may be derived from a neighbour by adding one. idc is
     * 2131558431 but idd is 2131558433.
     */
    public static int idd = 2131558433;
    public static int idD = 2131558459;
    public static int idD0 = 2131558576;
    public static int idD1 = 2131558799;
    public static int idd0 = 2131558533;
    public static int idd1 = 2131558630;
    public static int ide = 2131558434;
    public static int idE = 2131558460;
    public static int idE0 = 2131558578;
    public static int idE1 = 2131558800;
    public static int ide0 = 2131558534;
    public static int ide1 = 2131558631;
    public static int idf = 2131558435;
    public static int idF = 2131558461;
    public static int idF0 = 2131558579;
    public static int idF1 = 2131558801;
    public static int idf0 = 2131558535;
    public static int idf1 = 2131558646;
    public static int idg = 2131558436;
    public static int idG = 2131558462;
    public static int idG0 = 2131558580;
    public static int idG1 = 2131558802;
    public static int idg0 = 2131558536;
    public static int idg1 = 2131558656;
    public static int idh = 2131558437;
    public static int idH = 2131558463;
    public static int idH0 = 2131558581;
    public static int idH1 = 2131558803;
    public static int idh0 = 2131558537;
    public static int idh1 = 2131558657;
    public static int idi = 2131558438;
    public static int idI = 2131558464;
    public static int idI0 = 2131558582;
    public static int idI1 = 2131558804;
    public static int idi0 = 2131558555;
    public static int idi1 = 2131558658;
    public static int idj = 2131558439;
    public static int idJ = 2131558465;
    public static int idJ0 = 2131558583;
    public static int idJ1 = 2131558805;
    public static int idj0 = 2131558556;
    public static int idj1 = 2131558659;
    public static int idk = 2131558440;
    public static int idK = 2131558466;
    public static int idK0 = 2131558584;
    public static int idK1 = 2131558806;
    public static int idk0 = 2131558557;
    public static int idk1 = 2131558660;
    public static int idl = 2131558441;
    public static int idL = 2131558468;
    public static int idL0 = 2131558585;
    public static int idL1 = 2131558807;
    public static int idl0 = 2131558558;
    public static int idl1 = 2131558661;
    public static int idm = 2131558442;
    public static int idM = 2131558469;
    public static int idM0 = 2131558586;
    public static int idM1 = 2131558808;
    public static int idm0 = 2131558559;
    public static int idm1 = 2131558662;
    public static int idn = 2131558443;
    public static int idN = 2131558470;
    public static int idN0 = 2131558587;
    public static int idN1 = 2131558809;
    public static int idn0 = 2131558560;
    public static int idn1 = 2131558663;
    public static int ido = 2131558444;
    public static int idO = 2131558471;
    public static int idO0 = 2131558588;
    public static int idO1 = 2131558810;
    public static int ido0 = 2131558561;
    public static int ido1 = 2131558664;
    public static int idp = 2131558445;
    public static int idP = 2131558472;
    public static int idP0 = 2131558589;
    public static int idP1 = 2131558811;
    public static int idp0 = 2131558562;
    public static int idp1 = 2131558665;
    public static int idq = 2131558446;
    public static int idQ = 2131558473;
    public static int idQ0 = 2131558590;
    public static int idQ1 = 2131558812;
    public static int idq0 = 2131558563;
    public static int idq1 = 2131558668;
    public static int idr = 2131558447;
    public static int idR = 2131558474;
    public static int idR0 = 2131558593;
    public static int idR1 = 2131558814;
    public static int idr0 = 2131558564;
    public static int idr1 = 2131558673;
    public static int ids = 2131558448;
    public static int idS = 2131558475;
    public static int idS0 = 2131558594;
    public static int idS1 = 2131558815;
    public static int ids0 = 2131558565;
    /**
     * Spacing within a block is uneven. idr1 is 2131558673 and ids1 is 2131558788.
     */
    public static int ids1 = 2131558788;
    public static int idt = 2131558449;
    /**
     * Bare uppercase values jump here, from idS at 2131558475 to idT at 2131558521.
     */
    public static int idT = 2131558521;
    public static int idT0 = 2131558595;
    public static int idt0 = 2131558566;
    public static int idt1 = 2131558789;
    public static int idu = 2131558450;
    public static int idU = 2131558522;
    public static int idU0 = 2131558621;
    public static int idu0 = 2131558567;
    public static int idu1 = 2131558790;
    public static int idv = 2131558451;
    public static int idV = 2131558523;
    public static int idV0 = 2131558622;
    public static int idv0 = 2131558568;
    public static int idv1 = 2131558791;
    public static int idw = 2131558452;
    public static int idW = 2131558524;
    public static int idW0 = 2131558623;
    public static int idw0 = 2131558569;
    public static int idw1 = 2131558792;
    public static int idx = 2131558453;
    public static int idX = 2131558525;
    public static int idX0 = 2131558624;
    public static int idx0 = 2131558570;
    public static int idx1 = 2131558793;
    public static int idy = 2131558454;
    public static int idY = 2131558526;
    public static int idY0 = 2131558625;
    public static int idy0 = 2131558571;
    public static int idy1 = 2131558794;
    public static int idz = 2131558455;
    public static int idZ = 2131558527;
    public static int idZ0 = 2131558626;
    public static int idz0 = 2131558572;
    public static int idz1 = 2131558795;

    public static int actionCard = R.layout.action_card;
    public static int app_bar_detail = R.layout.app_bar_detail;
    public static int app_bar_image = R.layout.app_bar_image;
    public static int autoCompleteForm = R.layout.auto_complete_form;
    public static int blurPhoto = R.layout.blur_photo;
    public static int buttonPair = R.layout.button_pair;
    public static int buttonRow = R.layout.button_row;
    public static int buttonTextItem = R.layout.button_text_item;
    public static int button_barrier = R.layout.button_barrier;
    public static int button_image = R.layout.button_image;
    public static int button_image_linear_layout = R.layout.button_image_linear_layout;
    public static int button_toolbar = R.layout.button_toolbar;
    public static int checkBoxRow = R.layout.check_box_row;
    public static int checkboxPair = R.layout.checkbox_pair;
    public static int cloudSettings = R.layout.cloud_settings;
    public static int cloudStateImage = R.layout.cloud_state_image;
    public static int cropLayout = R.layout.crop_layout;
    public static int detail = R.layout.detail;
    public static int detailCard = R.layout.detail_card;
    public static int dialogCards = R.layout.dialog_cards;
    public static int filterLayout = R.layout.filter_layout;
    public static int formScreen = R.layout.form_screen;
    public static int fragmentContainer = R.layout.fragment_container;
    public static int homeScreen = R.layout.home_screen;
    public static int inputLayout = R.layout.input_layout;
    public static int input_toolbar = R.layout.input_toolbar;
    public static int itemDetail = R.layout.item_detail;
    public static int layout_activity_barcode_capture = R.layout.layout_activity_barcode_capture;
    public static int layout_activity_barcode_scan = R.layout.layout_activity_barcode_scan;
    public static int layout_activity_list = R.layout.layout_activity_list;
    public static int layout_button_start1 = R.layout.layout_button_start1;
    public static int layout_dialog_custom_listesnik = R.layout.layout_dialog_custom_listesnik;
    public static int layout_dialog_default2 = R.layout.layout_dialog_default2;
    public static int layout_dialog_end1 = R.layout.layout_dialog_end1;
    public static int layout_dialog_k3 = R.layout.layout_dialog_k3;
    public static int listScreen = R.layout.list_screen;
    public static int listSection = R.layout.list_section;
    public static int loadingCard = R.layout.loading_card;
    public static int mainScreen = R.layout.main_screen;
    public static int main_toolbar = R.layout.main_toolbar;
    public static int nativeAdCard = R.layout.native_ad_card;
    public static int nativeAdCard2 = R.layout.native_ad_card2;
    public static int nativeAdItem = R.layout.native_ad_item;
    public static int nativeAdLarge = R.layout.native_ad_large;
    public static int nativeAdSmall = R.layout.native_ad_small;
    public static int native_ad_card = R.layout.native_ad_card;
    public static int native_ad_item = R.layout.native_ad_item;
    public static int photoToolbarLayout = R.layout.photo_toolbar_layout;
    public static int player = R.layout.player;
    public static int playerControls = R.layout.player_controls;
    public static int playerLayout = R.layout.player_layout;
    public static int playerScreen = R.layout.player_screen;
    public static int progress = R.layout.progress;
    public static int progressButton = R.layout.progress_button;
    public static int progressCard = R.layout.progress_card;
    public static int progressLinearLayout = R.layout.progress_linear_layout;
    public static int progressList = R.layout.progress_list;
    public static int progressToolbar = R.layout.progress_toolbar;
    public static int radioOptions = R.layout.radio_options;
    public static int rating_ad_item = R.layout.rating_ad_item;
    public static int recycler_list = R.layout.recycler_list;
    public static int rootOnly = R.layout.root_only;
    public static int root_layout = R.layout.root_layout;
    public static int screenToolbar = R.layout.screen_toolbar;
    public static int scrollButtons = R.layout.scroll_buttons;
    public static int scrollContainer = R.layout.scroll_container;
    public static int scrollForm = R.layout.scroll_form;
    public static int scroll_text = R.layout.scroll_text;
    public static int settings = R.layout.settings;
    public static int statsPanel = R.layout.stats_panel;
    public static int switchList = R.layout.switch_list;
    public static int tabPagerLayout = R.layout.tab_pager_layout;
    public static int tabs = R.layout.tabs;
    public static int textInput = R.layout.text_input;
    public static int textRow = R.layout.text_row;
    public static int text_input = R.layout.text_input;
    public static int text_input_form = R.layout.text_input_form;
    public static int threeButtonBar = R.layout.three_button_bar;
    public static int toolbarList = R.layout.toolbar_list;
    public static int toolbarListConstraintLayout = R.layout.toolbar_list_constraint_layout;
    public static int toolbarRecycler = R.layout.toolbar_recycler;
    public static int toolbar_image = R.layout.toolbar_image;
    public static int toolbar_pager = R.layout.toolbar_pager;
    public static int toolbar_texts = R.layout.toolbar_texts;
    public static int twoButtonBar = R.layout.two_button_bar;
    public static int vaultPlayer = R.layout.vault_player;
    public static int pin_entry = R.layout.pin_entry;

    public static int confirmButtons = R.layout.confirm_buttons;
    public static int feedbackInput = R.layout.feedback_input;
    public static int imageSheet = R.layout.image_sheet;
    public static int textInput3 = R.layout.text_input3;
}
