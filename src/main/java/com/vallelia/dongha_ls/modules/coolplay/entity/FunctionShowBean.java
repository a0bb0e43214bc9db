package com.vallelia.dongha_ls.modules.coolplay.entity;

/**
 * One row of the band settings list: its icon, its name and the text showing its current state
 * (empty when the row shows no state).
 */
public class FunctionShowBean {

    private int imagePath;
    private String functionName;
    private String functionType;

    public int getImagePath() {
        return imagePath;
    }

    public void setImagePath(int imagePath) {
        this.imagePath = imagePath;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }
}
