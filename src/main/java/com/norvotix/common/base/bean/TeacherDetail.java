package com.norvotix.common.base.bean;

/**
 * <pre>
 *     desc  : 老师详细信息
 * </pre>
 */
public class TeacherDetail {
}
