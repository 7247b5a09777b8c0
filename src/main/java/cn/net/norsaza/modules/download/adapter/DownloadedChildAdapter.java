/*
 * Backs an ExpandableListView with a list of group records, each holding its own child list, and
 * keeps every group expanded by posting expandGroup calls after each data change. Edit state lives
 * in editMode and a set of selected child ids. Each change to either redraws the rows and rewrites
 * the hosting screen's delete button text and colour. A child tap toggles that child's id in the
 * set or, outside edit mode, opens the file: source type "100" starts the course terminal screen
 * with the course id, and any other type goes to PdfPlugLoader.
 */
package cn.net.norsaza.modules.download.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.pdfplug.PdfPlugLoader;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.download.DownloadedChildActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The downloaded files of one subject: a group per section, its finished videos and courseware
 * as children, and a last group without children that offers to cache more. A tap on a child
 * plays the video offline or opens the courseware; in edit mode it selects the child instead.
 */
public class DownloadedChildAdapter extends BaseExpandableListAdapter {
    /**
     * Must be a DownloadedChildActivity, because updateDeleteButton casts it to reach the delete
     * view.
     */
    private final Context context;
    private final ExpandableListView listView;
    private List<DownloadInfo> downloadInfos;
    /**
     * Ids are stored as strings of DownloadInfo.getId(), so a child counts once however often
     * select-all runs.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private boolean editMode;

    public DownloadedChildAdapter(Context context, List<DownloadInfo> downloadInfos, ExpandableListView listView) {
        this.context = context;
        this.downloadInfos = downloadInfos;
        this.listView = listView;
        // Posted so that expansion runs after the current work, by which point the list can be
        // holding this adapter.
        expandAll();
    }

    public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
        this.downloadInfos = downloadInfos;
        // A new list clears the old selections, whose ids may no longer be present.
        selectedIds.clear();
        notifyDataSetChanged();
        updateDeleteButton();
        expandAll();
    }

    private void expandAll() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                // getGroupCount is read when the runnable runs, so the loop covers the list that
                // is current at that time.
                for (int i = 0; i < getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
            }
        });
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering or leaving edit mode always starts from an empty selection.
        selectedIds.clear();
        notifyDataSetChanged();
        updateDeleteButton();
    }

    /**
     * The database ids of the selected files.
     */
    public List<String> getSelectedIds() {
        // Returns a copy, so callers cannot change the selection set through it.
        return new ArrayList<>(selectedIds);
    }

    public void selectAllItems() {
        // Requires each group's child list to be non-null, as getChildrenCount does.
        for (DownloadInfo group : downloadInfos) {
            for (DownloadInfo child : group.getChildList()) {
                selectedIds.add(String.valueOf(child.getId()));
            }
        }
        notifyDataSetChanged();
        updateDeleteButton();
    }

    public void deselectAll() {
        selectedIds.clear();
        notifyDataSetChanged();
        updateDeleteButton();
    }

    /**
     * Shows the number of selected files on the screen's delete button, red while there is one.
     */
    public void updateDeleteButton() {
        TextView deleteView = ((DownloadedChildActivity) context).getDeleteView();
        // Grey plain label when nothing is selected; otherwise red with the count, so 3 selections
        // give the delete text followed by "(3)".
        if (selectedIds.isEmpty()) {
            deleteView.setText(context.getString(R.string.delete));
            deleteView.setTextColor(Color.parseColor("#909090"));
        } else {
            deleteView.setText(context.getString(R.string.delete) + "(" + selectedIds.size() + ")");
            deleteView.setTextColor(Color.parseColor("#f35555"));
        }
    }

    @Override
    public int getGroupCount() {
        return downloadInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return downloadInfos.get(groupPosition).getChildList().size();
    }

    @Override
    public DownloadInfo getGroup(int groupPosition) {
        return downloadInfos.get(groupPosition);
    }

    @Override
    public DownloadInfo getChild(int groupPosition, int childPosition) {
        return downloadInfos.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are reused, so a layout is inflated only when the list offers none.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_downloaded_child_group, parent, false);
        }
        DownloadInfo group = getGroup(groupPosition);
        TextView title = (TextView) convertView.findViewById(R.id.tv_group_name);
        // The "cache more" row carries its label as the subject name and has no section.
        title.setText(group.getSectionsName() != null ? group.getSectionsName() : group.getSubjectName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_downloaded_child, parent, false);
        }
        final DownloadInfo child = getChild(groupPosition, childPosition);
        final String id = String.valueOf(child.getId());
        TextView title = (TextView) convertView.findViewById(R.id.tv_file_title);
        TextView type = (TextView) convertView.findViewById(R.id.tv_file_type);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.ck_video_del);
        // Source type "100" marks a video, which is titled by course name; other types use the
        // courseware name.
        boolean video = "100".equals(child.getSourceType());
        title.setText(video ? child.getCourseName() : child.getCoursewareName());
        type.setText(video ? R.string.course_ware_video_title : R.string.course_ware_pic_title);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind, because a recycled row may carry another child's check state.
        checkBox.setChecked(selectedIds.contains(id));
        // A new listener on each bind captures this child and its checkbox, so a reused row acts
        // on the child it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // remove returns false when the id was absent, so one tap adds the id and the
                    // next tap removes it.
                    if (!selectedIds.remove(id)) {
                        selectedIds.add(id);
                    }
                    checkBox.setChecked(selectedIds.contains(id));
                    updateDeleteButton();
                } else {
                    openFile(child);
                }
            }
        });
        return convertView;
    }

    private void openFile(DownloadInfo child) {
        if ("100".equals(child.getSourceType())) {
            Intent intent = new Intent(context, ClassTerminalActivity.class);
            intent.putExtra("courseId", child.getCourseID());
            context.startActivity(intent);
        } else {
            new PdfPlugLoader(context).startDownload(child);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
