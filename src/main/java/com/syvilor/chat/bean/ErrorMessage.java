/*
 * Describes a failed request as a message, an integer code and an extra detail string; request
 * callbacks receive it on their error paths. The create overloads chain down to the three-argument
 * constructor, filling a missing code with 0 and a missing detail with an empty string. The
 * network and request failure factories fix the code at 1 and keep the exception's message as the
 * detail. The Parcel constructor reads the three values in the order writeToParcel writes them.
 */
package com.syvilor.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorMessage implements Parcelable {

    private  String message;
    private  int code;
    private  String other;

    public String message() {
        return message;
    }

    public int code() {
        return code;
    }


    public String other() {
        return other;
    }

    public ErrorMessage(String message, int code, String other) {
        this.message = message;
        this.code = code;
        this.other = other;
    }

    public static ErrorMessage create(String message, int code, String other){

        return new ErrorMessage(message,code,other);
    }

    public static ErrorMessage create(String message, int code){

        // For example, create("timeout", 5) yields message "timeout", code 5 and an empty detail.
        return create(message,code,"");
    }

    public static ErrorMessage create(String message){

        return create(message,0,"");
    }

    public static ErrorMessage createByNotNetwork(Exception e){

        // Code 1 is shared with createByReqError, so only the message text tells the two cases
        // apart. e must be non-null because getMessage is called on it, and the detail is null
        // when the exception carries no message.
        return create("联网失败",1,e.getMessage());

    }

    public static ErrorMessage createByReqError(Throwable e){

        return create("数据请求失败！",1,e.getMessage());

    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeInt(this.code);
        dest.writeString(this.other);
    }

    public ErrorMessage() {
    }

    /**
     * Reads message, code and other in the order writeToParcel writes them; CREATOR delegates
     * here.
     */
    protected ErrorMessage(Parcel in) {
        this.message = in.readString();
        this.code = in.readInt();
        this.other = in.readString();
    }

    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel source) {
            return new ErrorMessage(source);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };
}
