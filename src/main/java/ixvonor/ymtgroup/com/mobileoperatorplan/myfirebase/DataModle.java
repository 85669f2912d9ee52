package ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase;

/**
 * One plan or message: the legacy Firebase client maps each child onto it by its getters and
 * setters, so it keeps the public no-arg constructor.
 */
public class DataModle {
    private String title, descri, check;

    public DataModle() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
