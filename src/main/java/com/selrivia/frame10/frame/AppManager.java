/*
 * Keeps one process-wide record of open Activity objects in a static stack, so the app can find
 * the topmost screen, finish chosen screens or shut everything down. Screens enter through
 * addActivity, which admits at most one entry per simple class name. They leave through
 * removeFromStack, either removeActivity overload, or removeAllActivity. Because the stack is
 * static, every caller sees the same list, and getCurrentActivity reads it without an instance.
 * AppExit finishes every recorded Activity before ending the process.
 */
package com.selrivia.frame10.frame;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * 
 */
public class AppManager {
	
	/**
	 * Insertion order matters: the last element is treated as the current screen.
	 */
	private static Stack<Activity> activityStack = new Stack<>();
	private static AppManager instance;
	private static final String TAG = "AppManager log》》";
	
	private AppManager() {
	}
	
	/**单一实例
	 * 
	 * @return
	 */
	public static AppManager getInstance() {
		// Created on the first call; later calls return the same object.
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}
	
	/**将当前Activity推入栈中
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		
		try {
			//已存在相同名称的Activity则不再入栈
			for (int i = 0; i < activityStack.size(); i++) {
				Activity active = activityStack.get(i);
				if (active != null) {
					// Comparison uses getSimpleName, so two classes with the same simple name in
					// different packages count as duplicates and the second one is not pushed.
					if (active.getClass().getSimpleName()
							.equals(activity.getClass().getSimpleName())
							) {
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG,"入栈》》》》》》：" + activity.getClass().getSimpleName());
			
		activityStack.add(activity);
	}
	
	/**移除出栈的Activity
	 * 
	 * @param activity
	 */
	public void removeFromStack(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			for (int i = 0 ; i < activityStack.size() ; i++) {
				Activity ac = activityStack.get(i);
				if (ac != null) {
					// The entry is matched by simple class name, but remove then takes the passed
					// instance itself, so only that exact object can leave the stack.
					if (ac.getClass().getSimpleName()
						.equals(activity.getClass().getSimpleName())) {
						Log.i(TAG,"出栈》》》》" + ac.getClass().getSimpleName());
						activityStack.remove(activity);
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取当前Activity(栈中最后一个压入的)
	 */
	public static Activity getCurrentActivity() {
		Activity activity = null;
		try {
			// lastElement throws on an empty stack; the catch turns that into a null result.
			activity = activityStack.lastElement();
			Log.i(TAG, "无可用更新当前Activity" + activity.getLocalClassName());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return activity;
	}
	
	/**
	 * 打开新Activity后，结束其他多余的Activity-保证单一实例
	 * 
	 * @param cls
	 */
	public void finishOthersActivity(Class<?> cls) {
		if (activityStack == null || cls == null) {
			return;
		}
		for (Activity activity : activityStack) {
			// Other activities are only finished, not taken off the stack, so they stay recorded
			// until removed elsewhere.
			if (!activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}

	/**
	 * 获取堆栈中指定类的Activity，不存在则返回null
	 * 
	 * @param cls
	 */
	public Activity getActivity(Class<?> cls){
		try {
			if (activityStack == null || cls == null) {
				return null;
			}
			for (Activity activity : activityStack) {
				// This uses exact class equality, unlike the simple-name check in addActivity, so
				// a subclass does not match.
				if (activity.getClass().equals(cls)) {
					return activity;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 移除指定的Activity
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			activityStack.remove(activity);
			Log.i(TAG,"移除activity，name:"+activity.getLocalClassName());
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 移除指定的Activity
	 * 如果堆栈存在同一个页面，将集合里的页面进行移除
	 * @param cls
	 */
	public void removeActivity(Class<?> cls) {
		if(cls != null){
			// 遍历副本，避免移除时修改正在遍历的堆栈
			for (Activity activity : new ArrayList<>(activityStack)) {
				if (activity.getClass().equals(cls)) {
					Log.i(TAG,"移除activity，name:"+activity.getLocalClassName());
					removeActivity(activity);
				}
			}
		}
	}
	
	/**
	 * 移除所有的Activity
	 */
	public void removeAllActivity() {
		int size = activityStack.size();
		// Every entry is finished in index order, then the stack is cleared once after the loop
		// rather than shrinking while it is read.
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != null) {
				Log.i(TAG,"移除activity****************:"+activityStack.get(i).getLocalClassName());
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}
	
	public void AppExit() {
		try {
			removeAllActivity();
			// Runs only after every recorded Activity has been finished, and ends the process with
			// status 0.
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
