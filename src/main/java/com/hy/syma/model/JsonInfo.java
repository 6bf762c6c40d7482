/*
 * Carries one command exchange: a command number, a reported value, a string parameter and a
 * result code, all through plain getters and setters. report starts at -1 and result at 0, so an
 * unset report can be told apart from a zero report.
 */
package com.hy.syma.model;

public class JsonInfo {

    /* 命令编号 */
    private int cmd;
    /* 上报值 */
    private int report = -1;
    /* 参数 */
    private String param;
    /* 结果返回值 */
    private int result = 0;

    /**
     * Leaves cmd at 0 and param null, with report -1 and result 0.
     */
    public JsonInfo() {
    }

    /**
     * Sets only the command number; the other fields keep their defaults.
     */
    public JsonInfo(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public String getParam() {
        return param;
    }

    public int getReport() {
        return report;
    }

    public int getResult() {
        return result;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "JsonInfo{" +
                "cmd=" + cmd +
                "report=" + report +
                ", param='" + param + '\'' +
                ", result=" + result +
                '}';
    }
}
