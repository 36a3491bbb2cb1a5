// Replacement for Tencent IM (TIM) SDK group manager (not served by any registry): keeps each user's
// groups in memory; with no IM server, a group comes from a caller's createGroup, which the signed-in
// user and the given members join.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
	private static final TIMGroupManager instance = new TIMGroupManager();
	private final Map<String, List<TIMGroupBaseInfo>> groups = new HashMap<String, List<TIMGroupBaseInfo>>();
	private int created;

	public static TIMGroupManager getInstance() {
		return instance;
	}

	public void createGroup(String type, List<String> members, String groupName, TIMValueCallBack<String> callBack) {
		// Group ids here count up per process from "@TGS#1", while the real SDK gets them from the
		// IM server.
		TIMGroupBaseInfo group = new TIMGroupBaseInfo("@TGS#" + (++created), type, groupName);
		Set<String> joining = new LinkedHashSet<String>(members);
		if (TIMManager.getInstance().getLoginUser() != null) {
			joining.add(TIMManager.getInstance().getLoginUser());
		}
		for (String member : joining) {
			if (!groups.containsKey(member)) {
				groups.put(member, new ArrayList<TIMGroupBaseInfo>());
			}
			groups.get(member).add(group);
		}
		callBack.onSuccess(group.getGroupId());
	}

	public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
		String user = TIMManager.getInstance().getLoginUser();
		if (user == null) {
			callBack.onError(6014, "not logged in");
		} else {
			List<TIMGroupBaseInfo> mine = groups.get(user);
			callBack.onSuccess(mine == null ? new ArrayList<TIMGroupBaseInfo>() : new ArrayList<TIMGroupBaseInfo>(mine));
		}
	}
}
