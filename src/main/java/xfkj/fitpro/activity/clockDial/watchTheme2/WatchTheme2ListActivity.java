/*
 * All faces of one group (extra "data", a WatchTheme2Model), three to a row.
 */
package xfkj.fitpro.activity.clockDial.watchTheme2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import xfkj.fitpro.R;

/**
 * Reuses WatchTheme2Activity's layout and list id, but shows one group's faces in a three-column
 * grid instead of the grouped list.
 */
public class WatchTheme2ListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_theme2);
        WatchTheme2Model model = (WatchTheme2Model) getIntent().getSerializableExtra("data");
        RecyclerView rv = findViewById(R.id.rv_watch_theme);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // Without the extra, the screen keeps its default title and the grid gets no adapter, so
        // it stays empty.
        if (model != null) {
            setTitle(model.getName());
            rv.setAdapter(new WatchTheme2Adapter.WatchThemeItemAdapter(model.getList()));
        }
    }
}
