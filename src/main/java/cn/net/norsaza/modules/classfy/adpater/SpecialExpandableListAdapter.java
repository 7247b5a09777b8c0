/*
 * Feeds an expandable list where each group row and each child row shows a name, a question count
 * and an answer label. Tapping the label records a tracked click and then opens TopicActivity with
 * this adapter's mode and that row's seriesDirId and treeLevel. Groups come from groups and
 * children from childItems, which run in parallel: childItems.get(g) holds the children of
 * groups.get(g). Each tracked click builds an AspectJ join point from static descriptors set up
 * when the class loads, and hands it with the method's ClickTrack annotation to
 * AbsoluteAspect.checkClick. Both handlers also store the group index in PreferenceStore and pass
 * currentPagePath to AspectLibApp.setSourceLocation.
 */
package cn.net.norsaza.modules.classfy.adpater;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.entity.Group;
import cn.net.norsaza.modules.entity.Item;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.common.prefs.PreferenceStore;

import java.util.ArrayList;

public class SpecialExpandableListAdapter
  extends BaseExpandableListAdapter
{
    /**
     * Cached ClickTrack annotation and join-point descriptor for each tracked method. The _0 pair
     * belongs to uploadItemAnswer and the _1 pair to uploadGroupAnswer. The annotations are filled
     * lazily on first click.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SpecialExpandableListAdapter.java", SpecialExpandableListAdapter.class);
        // Describes the private void uploadItemAnswer(int mode) as a method-execution join point.
        // The next line does the same for uploadGroupAnswer.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadItemAnswer", "cn.net.norsaza.modules.classfy.adpater.SpecialExpandableListAdapter", "int", "mode", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadGroupAnswer", "cn.net.norsaza.modules.classfy.adpater.SpecialExpandableListAdapter", "int", "mode", "", "void"), 101);
    }

  /**
   * Must have the same length and order as groups, because child lookups index it by group
   * position.
   */
  private ArrayList<ArrayList<Item>> childItems;
  private Context context;
  /**
   * Marked for field tracking. It stays at its initial empty value until setCurrentPagePath is
   * called.
   */
  @FieldTrack(fieldName="classpath")
  private String currentPagePath = "";
  /**
   * One Bundle is reused across all clicks. Every click rewrites the same three keys, so no value
   * from an earlier row carries over, and putExtras copies the entries into each new Intent.
   */
  final Bundle extras = new Bundle();
  private ArrayList<Group> groups;
  /**
   * Passed to both tracked methods as their tracked parameter and forwarded to TopicActivity under
   * "mode".
   */
  private int mode;
  
  public SpecialExpandableListAdapter(int mode, ArrayList<Group> groups, ArrayList<ArrayList<Item>> childItems, Context context)
  {
    this.groups = groups;
    this.childItems = childItems;
    this.context = context;
    this.mode = mode;
  }
  
  @Override
  public Object getChild(int groupPosition, int childPosition)
  {
    return getChildItem(groupPosition, childPosition);
  }
  
  @Override
  public Object getGroup(int groupPosition)
  {
    return getGroupItem(groupPosition);
  }
  
  /**
   * Throws IndexOutOfBoundsException for a position outside groups, as does getChildItem for a bad
   * group or child index.
   */
  public Group getGroupItem(int groupPosition)
  {
    return this.groups.get(groupPosition);
  }
  
  public Item getChildItem(int groupPosition, int childPosition)
  {
    return this.childItems.get(groupPosition).get(childPosition);
  }
  
  /**
   * Ids are just positions and change when items move, which matches hasStableIds returning false.
   */
  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }
  
  @Override
  public int getChildrenCount(int groupPosition)
  {
    return this.childItems.get(groupPosition).size();
  }
  
  /**
   * Reuses convertView and its tagged ChildViewHolder when one is given, and inflates a new row
   * and finds its three text views only the first time.
   */
  @Override
  public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    ChildViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_exlist_item, parent, false);
      holder = new ChildViewHolder();
      holder.nameText = (TextView)convertView.findViewById(R.id.tv_name);
      holder.countText = (TextView)convertView.findViewById(R.id.tv_child_question_couts);
      holder.answerText = (TextView)convertView.findViewById(R.id.tv_child_goanswer);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ChildViewHolder)convertView.getTag();
    }
    holder.nameText.setText(getChildItem(groupPosition, childPosition).getiName());
    // Wraps the child's count in the total-questions label, so a count of 12 shows as "(共12题)".
    holder.countText.setText("(共" + getChildItem(groupPosition, childPosition).getCount() + "题)");
    // A fresh listener is set on every bind so that it captures this call's positions, replacing
    // the one from the row this view last showed.
    holder.answerText.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The tracked call runs before the extras are filled and the activity starts.
        SpecialExpandableListAdapter.this.uploadItemAnswer(SpecialExpandableListAdapter.this.mode);
        SpecialExpandableListAdapter.this.extras.putInt("mode", SpecialExpandableListAdapter.this.mode);
        // Reads the child straight from childItems with the captured positions, so it uses
        // whatever sits at those positions when the click happens.
        SpecialExpandableListAdapter.this.extras.putString("seriesDirId", SpecialExpandableListAdapter.this.childItems.get(groupPosition).get(childPosition).getSeriesDirId());
        SpecialExpandableListAdapter.this.extras.putString("treeLevel", SpecialExpandableListAdapter.this.childItems.get(groupPosition).get(childPosition).getTreeLevel());
        Intent intent = new Intent(SpecialExpandableListAdapter.this.context, TopicActivity.class);
        intent.putExtras(SpecialExpandableListAdapter.this.extras);
        // The group index is stored under this key for both child and group clicks, and a child
        // click stores its parent group's index.
        PreferenceStore.put("lastExpandGrounIndex", groupPosition);
        SpecialExpandableListAdapter.this.context.startActivity(intent);
        // Runs only after startActivity returns, and passes the current page path.
        AspectLibApp.setSourceLocation(SpecialExpandableListAdapter.this.currentPagePath);
      }
    });
    return convertView;
  }
  
  @Override
  public int getGroupCount()
  {
    return this.groups.size();
  }
  
  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }
  
  @Override
  public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    GroupViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_exlist_group, parent, false);
      holder = new GroupViewHolder();
      holder.nameText = (TextView)convertView.findViewById(R.id.tv_group_name);
      holder.countText = (TextView)convertView.findViewById(R.id.tv_group_question_couts);
      holder.answerText = (TextView)convertView.findViewById(R.id.tv_group_goanswer);
      holder.arrowView = (ImageView)convertView.findViewById(R.id.iv_group_arrow);
      convertView.setTag(holder);
    }
    else
    {
      holder = (GroupViewHolder)convertView.getTag();
    }
    // The arrow drawable is set on every bind because recycled group views may have shown the
    // opposite state.
    if (isExpanded) {
      holder.arrowView.setBackgroundResource(R.drawable.library_arrow_up);
    } else {
      holder.arrowView.setBackgroundResource(R.drawable.library_arrow_down);
    }
    holder.nameText.setText(this.groups.get(groupPosition).getgName());
    holder.countText.setText("(共" + this.groups.get(groupPosition).getCountNum() + "题)");
    // Same flow as the child click, but the ids come from the group and the other tracked method
    // is called.
    holder.answerText.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        SpecialExpandableListAdapter.this.uploadGroupAnswer(SpecialExpandableListAdapter.this.mode);
        SpecialExpandableListAdapter.this.extras.putInt("mode", SpecialExpandableListAdapter.this.mode);
        SpecialExpandableListAdapter.this.extras.putString("seriesDirId", SpecialExpandableListAdapter.this.groups.get(groupPosition).getSeriesDirId());
        SpecialExpandableListAdapter.this.extras.putString("treeLevel", SpecialExpandableListAdapter.this.groups.get(groupPosition).getTreeLevel());
        Intent intent = new Intent(SpecialExpandableListAdapter.this.context, TopicActivity.class);
        intent.putExtras(SpecialExpandableListAdapter.this.extras);
        PreferenceStore.put("lastExpandGrounIndex", groupPosition);
        SpecialExpandableListAdapter.this.context.startActivity(intent);
        AspectLibApp.setSourceLocation(SpecialExpandableListAdapter.this.currentPagePath);
      }
    });
    return convertView;
  }
  
  // Empty on purpose; the ClickTrack aspect records the click around this call.
  @ClickTrack(actionIdRule="2-196,7-194", desc="系列课回答", tag="actionIdRule")
  private void uploadGroupAnswer(@ParamTrack(tagName="actionIdRule") int mode) {
      // Builds a join point with this adapter as both this and target and the boxed mode as the
      // single argument, then wraps it with the argument array in a closure.
      try {
          JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(mode));
          Object[] args = {this, Conversions.intObject(mode), joinPoint};
          ProceedingJoinPoint proceedingJoinPoint = new SpecialExpandInvoker(args).linkClosureAndJoinPoint(69648);
          Annotation annotation = ajc$anno$1;
          if (annotation == null) {
              // Looked up by reflection only on the first click, then cached in ajc$anno$1 for
              // later clicks.
              annotation = SpecialExpandableListAdapter.class.getDeclaredMethod("uploadGroupAnswer", int.class).getAnnotation(ClickTrack.class);
              ajc$anno$1 = annotation;
          }
          AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
      } catch (Throwable undeclared$) {
          // Any Throwable from checkClick leaves the method unchanged, even checked ones, because
          // rethrow$ hides the checked type.
          throw SpecialExpandableListAdapter.<RuntimeException>rethrow$(undeclared$);
      }
  }

  /**
   * Static counterpart taking the adapter, mode and join point. Its body is empty, so running it
   * has no effect.
   */
  static final void uploadGroupAnswer(SpecialExpandableListAdapter adapter, int mode, JoinPoint joinPoint) {}
  
  // Empty on purpose; the ClickTrack aspect records the click around this call.
  @ClickTrack(actionIdRule="2-197,7-195", desc="章节回答", tag="actionIdRule")
  private void uploadItemAnswer(@ParamTrack(tagName="actionIdRule") int mode) {
      // Same steps as uploadGroupAnswer, but it uses the _0 descriptor and annotation cache and a
      // different closure class.
      try {
          JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(mode));
          Object[] args = {this, Conversions.intObject(mode), joinPoint};
          ProceedingJoinPoint proceedingJoinPoint = new SpecialCollapseInvoker(args).linkClosureAndJoinPoint(69648);
          Annotation annotation = ajc$anno$0;
          if (annotation == null) {
              annotation = SpecialExpandableListAdapter.class.getDeclaredMethod("uploadItemAnswer", int.class).getAnnotation(ClickTrack.class);
              ajc$anno$0 = annotation;
          }
          AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
      } catch (Throwable undeclared$) {
          throw SpecialExpandableListAdapter.<RuntimeException>rethrow$(undeclared$);
      }
  }

  /**
   * Static counterpart with an empty body, like the group version.
   */
  static final void uploadItemAnswer(SpecialExpandableListAdapter adapter, int mode, JoinPoint joinPoint) {}
  
  @Override
  public boolean hasStableIds()
  {
    return false;
  }
  
  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
  
  /**
   * Until this is called, clicks pass the initial empty path to setSourceLocation.
   */
  public void setCurrentPagePath(String currentPagePath)
  {
    this.currentPagePath = currentPagePath;
  }
  
  /**
   * Cached child-row views, stored as the row view's tag so recycled rows skip the findViewById
   * calls.
   */
  private static class ChildViewHolder
  {
    private TextView countText;
    private TextView nameText;
    private TextView answerText;
  }
  
  /**
   * Same as ChildViewHolder, plus the arrow image that shows the expand state.
   */
  private static class GroupViewHolder
  {
    private TextView countText;
    private TextView nameText;
    private TextView answerText;
    private ImageView arrowView;
  }

    /**
     * The unchecked cast to T lets any Throwable be thrown without being declared. The
     * RuntimeException return type only lets callers write throw, and the method never actually
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
