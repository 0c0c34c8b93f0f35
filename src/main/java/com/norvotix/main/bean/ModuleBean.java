/*
 * The id and name that DynamicFragment turns into a filter tab, with the id as the tab's tag.
 */
package com.norvotix.main.bean;

/**
 * A module in short, as the dynamics are filtered by it.
 */
public class ModuleBean {

    private int moduleId;
    private String moduleName;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }
}
