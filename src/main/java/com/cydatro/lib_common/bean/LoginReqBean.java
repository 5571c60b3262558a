package com.cydatro.lib_common.bean;

/**
 * Login request body.
 */
public class LoginReqBean {

    /**
     * The field names are the keys of the request body; renaming one changes the request.
     */
    public String account;
    public String password;
}
