// Replacement for Tencent IM (TIM) SDK group manager (not served by any registry): keeps the
// signed-in user's groups in memory; with no IM server, a group comes from a caller's createGroup.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
	private static final TIMGroupManager instance = new TIMGroupManager();
	private final List<TIMGroupBaseInfo> groups = new ArrayList<TIMGroupBaseInfo>();

	public static TIMGroupManager getInstance() {
		return instance;
	}

	public void createGroup(String type, List<String> members, String groupName, TIMValueCallBack<String> callBack) {
		String id = "@TGS#" + (groups.size() + 1);
		groups.add(new TIMGroupBaseInfo(id, type, groupName));
		callBack.onSuccess(id);
	}

	public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
		if (TIMManager.getInstance().getLoginUser() == null) {
			callBack.onError(6014, "not logged in");
		} else {
			callBack.onSuccess(new ArrayList<TIMGroupBaseInfo>(groups));
		}
	}
}
