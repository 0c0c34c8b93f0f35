package com.norvotix.common.base.bean;

/**
 * <pre>
 *     desc  : 检查更新实体
 * </pre>
 */
public class Update {
    /**
     * clientVersion : string
     * updateLog : string
     * updateFlag : 0
     * innerVersion : 0
     * forceInstall : 0
     * downloadUrl : string
     */

    public String clientVersion;
    public String updateLog;
    public String downloadUrl;
    /**
     * These ints stay 0 when their keys are missing from the response.
     */
    public int updateFlag;
    public int innerVersion;
    public int forceInstall;
}
