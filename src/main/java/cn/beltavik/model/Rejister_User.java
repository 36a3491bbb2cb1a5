package cn.beltavik.model;

/**
 * Registered user details; the registration screen only declares fields of this type.
 */
public class Rejister_User {
}
