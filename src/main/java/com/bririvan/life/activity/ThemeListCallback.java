/*
 * Fills the search screen's three grids from a style list result. Each group in styles is sorted
 * by its message: the first fixed message goes to subjectList and subjectGrid, the second to
 * tasteList and tasteGrid, and all others to specialList and specialGrid. Each grid gets a
 * SelfGridAdapter with its own box drawable. The search item click listeners later read these same
 * lists by position.
 */
package com.bririvan.life.activity;

import android.content.Context;
import android.widget.Toast;

import com.bririvan.adapter.SelfGridAdapter;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.model.StyleListResult;
import com.bririvan.model.ListResult;
import com.bririvan.task.DispatchTask;

import java.util.ArrayList;

final class ThemeListCallback extends DispatchTask
{

    final a_search_list_activity activity;

    ThemeListCallback(a_search_list_activity searchlistactivity, Context context)
    {
        super(context);
        activity = searchlistactivity;
    }

    protected final void onResult(Object obj, int i)
    {
        // A zero status does nothing.
        if(i != 0)
        {
            StyleListResult stylelistresult = (StyleListResult)obj;
            if(stylelistresult != null)
            {
                // The whole result is also kept globally in ApiConfig.cachedStyles.
                ApiConfig.cachedStyles = stylelistresult;
                ArrayList styles = stylelistresult.styles;
                // Groups are handled in order, so when two groups land in the same branch, the
                // later group's list and adapter win.
                for(int j = 0; j < styles.size(); j++)
                {
                    ListResult listresult = (ListResult)styles.get(j);
                    if(listresult.message.equals("\u5C31\u9910\u4E3B\u9898"))
                    {
                        activity.subjectList = listresult.items;
                        SelfGridAdapter selfgridadapter = new SelfGridAdapter(appContext, listresult.items, R.drawable.theme_box_off);
                        activity.subjectGrid.setAdapter(selfgridadapter);
                    } else
                    if(listresult.message.equals("\u53E3\u5473"))
                    {
                        activity.tasteList = listresult.items;
                        SelfGridAdapter selfgridadapter = new SelfGridAdapter(appContext, listresult.items, R.drawable.kouwei_box_off);
                        activity.tasteGrid.setAdapter(selfgridadapter);
                    } else
                    {
                        activity.specialList = listresult.items;
                        SelfGridAdapter selfgridadapter = new SelfGridAdapter(appContext, listresult.items, R.drawable.special_box_off);
                        activity.specialGrid.setAdapter(selfgridadapter);
                    }
                }

            } else
            {
                // A null result shows a short toast.
                Toast.makeText(activity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
