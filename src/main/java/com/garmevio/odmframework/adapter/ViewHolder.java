/*
 * ViewHolder inflates a row layout once and tags its root with itself. A recycled convertView
 * therefore yields the same holder. findView caches view lookups per resource id in a SparseArray,
 * so repeated binds skip findViewById.
 */
package com.garmevio.odmframework.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private final SparseArray<View> views;

    private View root;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position){
        views = new SparseArray<>();
        // attachToRoot is false: the parent supplies layout params, and the list attaches the row
        // itself.
        root = LayoutInflater.from(context).inflate(layoutId,parent,false);
        root.setTag(this);
    }

    public static ViewHolder get(Context context,View convertView,ViewGroup parent,int layoutId,int position){
        if(convertView == null)
        {
            // position is accepted but not stored.
            return new ViewHolder(context,parent,layoutId,position);
        }
        else {
            // On reuse, layoutId is ignored, so the recycled row must come from the same layout.
            return (ViewHolder) convertView.getTag();
        }
    }

    public <T extends View> T findView(int resId)
    {
        View view = views.get(resId);
        if(view == null)
        {
            view = root.findViewById(resId);
            views.put(resId,view);
        }
        // The cast is unchecked. A wrong target type throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public View getRootView(){
        return root;
    }

    public void setText2(int resId,String text)
    {
        TextView view = findView(resId);
        view.setText(text);
    }
}
