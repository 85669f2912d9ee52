/*
 * Base page for one operator's plans. onCreateView inflates a list and a progress bar, then fills
 * them from a Firebase listener when CheckNetwork reports a connection, or else from the SQLite
 * cache through DatabaseAdapter. The key each subclass passes in goes to both sources and to
 * ForSharepre. onlineget relies on recyclerView and progressBar, so it works only after
 * onCreateView has run.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase.DatabaseAdapter;
import ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase.ForSharepre;
import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.FirebaseHolder;

/**
 * One operator's page: its plans from Firebase when online, else the ones cached in SQLite.
 */
public abstract class OperatorFragment extends Fragment {
    private final String operator;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    OperatorFragment(String operator) {
        this.operator = operator;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operator_list, container, false);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = view.findViewById(R.id.progress);
        if (CheckNetwork.isInternetAvailable(getActivity())) {
            onlineget();
        } else {
            // The adapter is built only for its constructor's effect; the object is not kept.
            new DatabaseAdapter(getActivity(), recyclerView, progressBar, operator);
        }
        return view;
    }

    /**
     * Listens to the operator's node and records, under the operator's name, that its plans were
     * fetched online.
     */
    void onlineget() {
        new FirebaseHolder(getActivity(), MyService.DB_URL, recyclerView, progressBar, operator).refreshData();
        // Saved whether or not the Firebase read later succeeds; MainActivityTest treats a saved
        // "mptmyanmar" as meaning that the plans are cached.
        new ForSharepre(getActivity()).save(operator);
    }
}
