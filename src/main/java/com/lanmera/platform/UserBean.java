package com.lanmera.platform;

/** The user that ReyunManager holds; nothing reads a member of it yet. */
public class UserBean {
}
