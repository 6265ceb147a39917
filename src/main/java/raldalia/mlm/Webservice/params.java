package raldalia.mlm.Webservice;

/**
 * params of session/authenticate: the database, the login and its password.
 */
public class params {
    String db;
    String login;
    String password;

    public params(String db, String login, String password) {
        this.db = db;
        this.login = login;
        this.password = password;
    }
}
