// Stand-in for UpdateAppUtils (io.github.teprinciple:updateapputils), which no registry here
// serves: the update options. checkWifi is kept but not acted on (the app does not hold
// ACCESS_NETWORK_STATE).
package model;

public class UpdateConfig {
    private boolean checkWifi;
    private boolean needCheckMd5;
    private boolean force;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
