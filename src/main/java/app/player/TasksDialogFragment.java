/*
 * Shows the task list as a full-screen dialog with no title bar and a transparent background. The
 * window is adjusted while the view is created and again in onStart. onViewCreated then binds the
 * list to a new PlaylistAdapter for the host activity and wires the go-back button through
 * ClickAction kind 6.
 */
package app.player;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clicks.ClickAction;
import com.pritelio.slowmotionplayer.R;
import util.Checks;

public final class TasksDialogFragment extends DialogFragment {


    public static final int INITIAL_POSITION=0;

    public RecyclerView taskList;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container) {
        Checks.checkParameter(inflater,"inflater");
        final Dialog dialog = this.dialog;
        if(dialog!=null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Window features have to be requested before the window's content is set; asking
                // later throws.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        final Dialog dialogSelect = this.dialog;
        if(dialogSelect!=null) {
            Window window = dialogSelect.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // With no parent, layout parameters on the layout's root are not applied, so the window
        // size is set in onStart instead.
        return inflater.inflate(R.layout.layout_dialog_fragment_tasks_list,null,false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        if (dialog!=null) {
            Window window = dialog.getWindow();
            // -1 is MATCH_PARENT, so once started the dialog window fills the screen in both
            // directions.
            if(window!=null)
                window.setLayout(-1, -1);
        }
    }



    @Override
    public void onViewCreated(View view) {
        Checks.checkParameter(view,"view");
        View findViewById = view.findViewById(R.id.task_list_rv);
        Checks.checkExpression(findViewById,"view.findViewById(R.id.task_list_rv)");
        this.taskList = (RecyclerView)findViewById;

        final RecyclerView recyclerView1 = taskList;
        recyclerView1.setHasFixedSize(true);

        final RecyclerView recyclerView2 = taskList;
        if (recyclerView2 == null)
            Checks.throwUninitialized("list");
        // Up to 20 rows that have scrolled off screen are kept ready, so scrolling back does not
        // have to rebind them.
        recyclerView2.setItemViewCacheSize(20);


        final RecyclerView recyclerView3 = taskList;
        if (recyclerView3 == null)
            Checks.throwUninitialized("list");
        this.requireActivity();
        recyclerView3.setLayoutManager(new LinearLayoutManager(1));

        final RecyclerView recyclerView4 = taskList;
        if (recyclerView4 == null)
            Checks.throwUninitialized("list");
        // requireActivity throws if the fragment is not attached, so this must run while the
        // fragment has a host.
        androidx.fragment.app.FragmentActivity host = this.requireActivity();
        recyclerView4.setAdapter(new PlaylistAdapter(host));
        Button button = view.findViewById(R.id.go_back);
        button.setOnClickListener(new ClickAction(this, 6));
    }



}
