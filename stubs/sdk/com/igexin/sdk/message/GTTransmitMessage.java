// Stand-in for Getui push (com.igexin.sdk.message.GTTransmitMessage): a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String taskId, messageId, payloadId, clientId;
    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String payloadId, String clientId, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.clientId = clientId;
        this.payload = payload;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public String getClientId() {
        return clientId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
