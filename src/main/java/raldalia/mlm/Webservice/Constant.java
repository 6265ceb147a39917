/*
 * Holds the database name as a public static String that is not final, so any code can reassign
 * it.
 */
package raldalia.mlm.Webservice;

public class Constant {

    public static String DataBaseName="mlm_live_v1";

}
