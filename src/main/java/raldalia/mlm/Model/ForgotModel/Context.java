/*
 * Context object written by Gson with the keys mlm, login and mobile. It has setters only, and a
 * field that is never set stays null, which Gson leaves out by default.
 */
package raldalia.mlm.Model.ForgotModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Says whose password to reset: the login and its mobile number.
 */
public class Context {
    @SerializedName("mlm")
    @Expose
    private Boolean mlm;
    @SerializedName("login")
    @Expose
    private String login;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public void setMlm(Boolean mlm) {
        this.mlm = mlm;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
