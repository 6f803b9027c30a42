package com.xy.NetKao;

import phone.Device;

/** Steps the tests share, done through the app's own screens. */
class Steps {
    /**
     * A counter plus nanoTime digits keep names apart within one run and across runs.
     */
    private static int accounts;

    /** Opens 我的, which asks for a login, and logs in with the password form. */
    static void login(Device device, String user, String password) {
        device.tap("layout_me");
        device.type("et_user_name", user);
        device.type("et_user_pwd", password);
        device.tap("tv_login");
    }

    /** Registers a new account on the register screen, logs in with it and returns its name. */
    static String newAccount(Device device) {
        // Example: user3x41207.
        String name = "user" + (++accounts) + "x" + System.nanoTime() % 100000;
        device.tap("layout_me");
        device.tap("tv_register");
        device.type("et_user_name", name);
        device.type("et_user_pwd", "123456");
        device.type("et_confirm_pwd", "123456");
        device.tap("tv_register");
        // Registering leaves the user logged out, so the same name is typed again to log in.
        device.type("et_user_name", name);
        device.type("et_user_pwd", "123456");
        device.tap("tv_login");
        return name;
    }
}
