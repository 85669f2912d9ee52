/*
 * OperatorFragment for the key "ooredoo"; onlinegetOo reloads it from Firebase.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

public class OoredooFragment extends OperatorFragment {
    public OoredooFragment() {
        super("ooredoo");
    }

    public void onlinegetOo() {
        onlineget();
    }
}
