// Stand-in for Umeng push (com.umeng.message.entity.UMessage): a pushed message, built by tests.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
    public int builder_id;
}
