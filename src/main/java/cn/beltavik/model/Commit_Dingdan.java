package cn.beltavik.model;

/**
 * Order being committed; the order screen only declares a field of this type.
 */
public class Commit_Dingdan {
}
