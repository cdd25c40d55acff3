package com.sohu.auto.buyauto.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Routes of the account service on shop.example/app/passport/: password login
 * (protocol/account LoginRequest), the SMS code (SendCodeRequest, VerifyCodeRequest; also the
 * bind-phone screen's pair), registration (RegisterRequest: sets the password of a verified
 * phone), the invite code (more/UserProfileRequest) and the forgot-password page. Accounts start
 * from the "accounts" table and are kept in memory: phone, password (none for a phone that was
 * only bound by SMS), user id (the phone: the app knows a user by the login name it stores and
 * logs in again with at each start), the code last issued. No SMS is sent: a test reads the code with
 * issuedCode(phone). Error codes are the ones the login screens tell apart.
 */
public final class Accounts {
    /** The secret RegisterRequest's signature is made with (as SetPasswordActivity has it). */
    static final String SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    static final String INVITE_SALT = "mobile-user";
    static final int MAX_TRIES = 5;

    static final class Account {
        String id;
        String phone;
        String password;
        String nickName = "";
        String inviteCode;
        String code;
        int tries;
        boolean verified;
        final Set<String> invites = new HashSet<String>();
    }

    private final Map<String, Account> byPhone = new HashMap<String, Account>();
    private final Random random = new Random();
    private int codeLength = 6;

    Accounts(StubData data) {
        for (JsonElement e : data.table("accounts")) {
            JsonObject row = e.getAsJsonObject();
            Account a = new Account();
            a.id = row.get("id").getAsString();
            a.phone = row.get("phone").getAsString();
            a.password = row.get("password").getAsString();
            a.nickName = row.get("nickName").getAsString();
            a.inviteCode = row.get("inviteCode").getAsString();
            byPhone.put(a.phone, a);
        }
    }

    /** The SMS code last issued to this phone (null if none): what the user would read. */
    public synchronized String issuedCode(String phone) {
        Account a = byPhone.get(phone);
        return a == null ? null : a.code;
    }

    /**
     * The length of the codes issued from now on (6 unless a test sets another). The bind-phone
     * screen takes 6 digits, the register screen 4; both send the same requests, so verifycode
     * takes a 4-digit entry as the code's first four digits.
     */
    public synchronized void setCodeLength(int digits) {
        codeLength = digits;
    }

    /** The user id of the account of this phone, or null. */
    public synchronized String userId(String phone) {
        Account a = byPhone.get(phone);
        return a == null ? null : a.id;
    }

    /** The phone of the account with this user id, or null. */
    public synchronized String phoneOf(String userId) {
        for (Account a : byPhone.values()) {
            if (userId.equals(a.id)) {
                return a.phone;
            }
        }
        return null;
    }

    /** login.do (mobilePhone, password): the user {id, nickName}. */
    synchronized JsonElement login(Call call) {
        String phone = call.param("mobilePhone");
        String password = call.param("password");
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new StubError(100, "请输入6-16位的密码");
        }
        Account a = phone == null ? null : byPhone.get(phone);
        if (a == null || a.password == null) {
            throw new StubError(102, "该手机号未注册");
        }
        if (!a.password.equals(password)) {
            throw new StubError(103, "用户名或者密码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("nickName", a.nickName);
        return user;
    }

    /** sendcode.do?mobilePhone=: issues a new code; a phone with a password is already registered. */
    synchronized JsonElement sendCode(Call call) {
        String phone = call.param("mobilePhone");
        if (phone == null || !phone.matches("1[3458]\\d{9}")) {
            throw new StubError(100, "手机号码格式错误");
        }
        Account a = byPhone.get(phone);
        if (a != null && a.password != null) {
            throw new StubError(104, "该手机号已注册");
        }
        if (a == null) {
            a = new Account();
            a.phone = phone;
            byPhone.put(phone, a);
        }
        issue(a);
        return new JsonObject();
    }

    /**
     * verifycode.do?mobilePhone=&code=: the code last issued (from the register screen, which takes
     * 4 digits, its first four); the phone's user {usrId}.
     */
    synchronized JsonElement verifyCode(Call call) {
        Account a = byPhone.get(String.valueOf(call.param("mobilePhone")));
        if (a == null || a.code == null) {
            throw new StubError(109, "请先获取验证码");
        }
        if (a.tries >= MAX_TRIES) {
            throw new StubError(104, "校验次数超限");
        }
        String code = String.valueOf(call.param("code"));
        if (!a.code.equals(code) && !(code.length() == 4 && a.code.startsWith(code))) {
            a.tries++;
            throw new StubError(103, "验证码错误");
        }
        a.code = null;
        a.verified = true;
        if (a.id == null) {
            a.id = a.phone;
            a.inviteCode = inviteCodeOf(a.id);
        }
        JsonObject result = new JsonObject();
        result.addProperty("usrId", a.id);
        return result;
    }

    /**
     * register.do (mobilePhone, password, ct, code): code is the signature md5(phone + ct +
     * secret); the phone must have passed verifycode. Sets the password: the phone can log in.
     */
    synchronized JsonElement register(Call call) {
        String phone = call.param("mobilePhone");
        String password = call.param("password");
        String ct = call.param("ct");
        if (phone == null || ct == null || !md5(phone + ct + SIGN_SECRET).equalsIgnoreCase(call.param("code"))) {
            throw new StubError(199, "签名错误");
        }
        Account a = byPhone.get(phone);
        if (a != null && a.password != null) {
            throw new StubError(102, "用户已存在");
        }
        if (a == null || !a.verified) {
            throw new StubError(109, "手机号未验证");
        }
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new StubError(100, "请输入6-16位的密码");
        }
        a.password = password;
        return new JsonObject();
    }

    /**
     * profile.do?usrId=&usrName=&mobilePhone=&inviteCode=&imei=&type=&token=: takes another
     * user's invite code; token is the signature md5(usrId + usrName + inviteCode + salt)[3..8).
     * type "0" the first time, "1" when this user already took the code.
     */
    synchronized JsonElement profile(Call call) {
        String userId = call.require("usrId");
        String userName = call.require("usrName");
        String code = call.require("inviteCode");
        String sign = md5(userId + userName + code + INVITE_SALT).substring(3, 8);
        if (!sign.equals(call.param("token"))) {
            throw new StubError(199, "签名错误");
        }
        Account owner = null;
        for (Account a : byPhone.values()) {
            if (code.equalsIgnoreCase(a.inviteCode)) {
                owner = a;
            }
        }
        if (owner == null) {
            throw new StubError(StubError.NOT_FOUND, "邀请码不存在");
        }
        if (owner.id.equals(userId) || owner.phone.equals(userName)) {
            throw new StubError(110, "不能使用自己的邀请码");
        }
        JsonObject result = new JsonObject();
        result.addProperty("type", owner.invites.add(userId + "/" + userName) ? "0" : "1");
        return result;
    }

    /**
     * findpass.do: the forgot-password page. Without action a form; action=sendcode issues a code
     * to a registered phone; action=reset with mobilePhone, code and password sets the password.
     */
    synchronized String findPassword(Call call) {
        String action = call.param("action");
        String phone = call.param("mobilePhone");
        String message = "";
        if ("sendcode".equals(action) || "reset".equals(action)) {
            Account a = phone == null ? null : byPhone.get(phone);
            if (a == null || a.password == null) {
                message = "该手机号未注册";
            } else if ("sendcode".equals(action)) {
                issue(a);
                message = "验证码已发送至" + phone;
            } else if (a.code == null || !a.code.equals(call.param("code"))) {
                message = "验证码错误";
            } else if (call.param("password") == null || call.param("password").length() < 6
                    || call.param("password").length() > 16) {
                message = "请输入6-16位的密码";
            } else {
                a.code = null;
                a.password = call.param("password");
                return page("找回密码", "<p>密码已重设，请用新密码登录。</p>");
            }
        }
        String value = phone == null ? "" : escape(phone);
        return page("找回密码", "<p>" + escape(message) + "</p>"
                + "<form action=\"findpass.do\" method=\"post\">"
                + "<input type=\"hidden\" name=\"action\" value=\"sendcode\">"
                + "手机号 <input name=\"mobilePhone\" value=\"" + value + "\">"
                + "<input type=\"submit\" value=\"获取验证码\"></form>"
                + "<form action=\"findpass.do\" method=\"post\">"
                + "<input type=\"hidden\" name=\"action\" value=\"reset\">"
                + "<input type=\"hidden\" name=\"mobilePhone\" value=\"" + value + "\">"
                + "验证码 <input name=\"code\"> 新密码 <input type=\"password\" name=\"password\">"
                + "<input type=\"submit\" value=\"重设密码\"></form>");
    }

    private void issue(Account a) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            code.append(random.nextInt(10));
        }
        a.code = code.toString();
        a.tries = 0;
    }

    private static String inviteCodeOf(String id) {
        return md5("invite" + id).substring(0, 6).toUpperCase();
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
