/*
 * OperatorFragment for the key "mptmyanmar"; onlinegetmpt reloads it from Firebase.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

public class MptFragment extends OperatorFragment {
    public MptFragment() {
        super("mptmyanmar");
    }

    public void onlinegetmpt() {
        onlineget();
    }
}
