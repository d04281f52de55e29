// Stand-in for UpdateAppUtils (io.github.teprinciple:updateapputils), which no registry here
// serves: the dialog style; the stand-in always shows a plain AlertDialog.
package model;

public class UiConfig {
    private String uiType = "SIMPLE";

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
