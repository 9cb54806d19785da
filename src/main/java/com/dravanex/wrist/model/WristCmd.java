/*
 * A plain holder, filled through setters that return this so calls chain, as in WristBandExample,
 * and read back through its getters.
 */
package com.dravanex.wrist.model;

/**
 * One command for the wrist: the bytes to write, the characteristic to write them to and the
 * header of the awaited answer.
 */
public class WristCmd {

    private String uuid;

    /**
     * The setters store the given arrays themselves, not copies, so changing an array after setCmd
     * or setResponse changes this command.
     */
    private byte[] cmd;

    private byte[] response;

    /**
     * WristBandExample sets this and cmdGroupType to the same constant for a one-frame fetch.
     */
    private int cmdType;

    private int cmdGroupType;

    public String getUuid() {
        return uuid;
    }

    public WristCmd setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public byte[] getCmd() {
        return cmd;
    }

    public WristCmd setCmd(byte[] cmd) {
        this.cmd = cmd;
        return this;
    }

    public byte[] getResponse() {
        return response;
    }

    public WristCmd setResponse(byte[] response) {
        this.response = response;
        return this;
    }

    public int getCmdType() {
        return cmdType;
    }

    public WristCmd setCmdType(int cmdType) {
        this.cmdType = cmdType;
        return this;
    }

    public int getCmdGroupType() {
        return cmdGroupType;
    }

    public WristCmd setCmdGroupType(int cmdGroupType) {
        this.cmdGroupType = cmdGroupType;
        return this;
    }
}
