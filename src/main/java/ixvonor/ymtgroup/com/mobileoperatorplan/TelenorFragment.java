/*
 * OperatorFragment for the key "telenor"; onlinegetTe reloads it from Firebase.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

public class TelenorFragment extends OperatorFragment {
    public TelenorFragment() {
        super("telenor");
    }

    public void onlinegetTe() {
        onlineget();
    }
}
