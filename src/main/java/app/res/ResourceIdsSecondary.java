/*
 * Keeps fixed int literals and two ids copied from R.raw as public static fields that callers read
 * directly. Java assigns them once, in declaration order, when the class first initializes. None
 * is final, so a later assignment changes the value every reader sees.
 */
package app.res;

import piano.vault.hide.photos.videos.privacy.R;

/**
 * Simulation of R class
 */
@SuppressWarnings("unused")
public abstract class ResourceIdsSecondary {
    /**
     * The fields are declared in lowercase/uppercase pairs, but by value the literals run from ida
     * to idz (2131886084 to 2131886110) and then from idA to idP (2131886111 to 2131886130). idq
     * to idz have no uppercase partner.
     */
    public static int ida = 2131886084;
    public static int idA = 2131886111;
    public static int idb = 2131886085;
    public static int idB = 2131886112;
    public static int idc = 2131886086;
    public static int idC = 2131886113;
    public static int idd = 2131886087;
    public static int idD = 2131886114;
    public static int ide = 2131886088;
    public static int idE = 2131886119;
    public static int idf = 2131886089;
    public static int idF = 2131886120;
    public static int idg = 2131886090;
    public static int idG = 2131886121;
    public static int idh = 2131886091;
    public static int idH = 2131886122;
    public static int idi = 2131886092;
    public static int idI = 2131886123;
    public static int idj = 2131886094;
    public static int idJ = 2131886124;
    public static int idk = 2131886095;
    public static int idK = 2131886125;
    public static int idl = 2131886096;
    public static int idL = 2131886126;
    public static int idm = 2131886097;
    public static int idM = 2131886127;
    public static int idn = 2131886098;
    public static int idN = 2131886128;
    public static int ido = 2131886099;
    public static int idO = 2131886129;
    public static int idp = 2131886100;
    public static int idP = 2131886130;
    public static int idq = 2131886101;
    public static int idr = 2131886102;
    public static int ids = 2131886103;
    public static int idt = 2131886104;
    public static int idu = 2131886105;
    public static int idv = 2131886106;
    public static int idw = 2131886107;
    public static int idx = 2131886108;
    public static int idy = 2131886109;
    public static int idz = 2131886110;

    /**
     * tutorialVideo copies the swipe_up_hidden_app raw resource, so the field name and the
     * resource name differ; when tracing uses, search for both.
     */
    public static int pianoTone = R.raw.piano_tone;
    public static int tutorialVideo = R.raw.swipe_up_hidden_app;
}
