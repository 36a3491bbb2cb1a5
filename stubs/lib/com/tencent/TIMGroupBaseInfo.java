// Stand-in for Tencent IM (TIM) SDK group summary (not served by any registry).
package com.tencent;

public class TIMGroupBaseInfo {
	private final String groupId;
	private final String groupType;
	private final String groupName;

	TIMGroupBaseInfo(String groupId, String groupType, String groupName) {
		this.groupId = groupId;
		this.groupType = groupType;
		this.groupName = groupName;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getGroupName() {
		return groupName;
	}
}
