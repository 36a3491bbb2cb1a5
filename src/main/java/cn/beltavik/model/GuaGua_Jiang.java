/*
 * Picks one of four GuaGuaka_info outcomes at random on each call.
 */
package cn.beltavik.model;

import java.util.Random;

/**
 * 中奖率
 *
 */
public class GuaGua_Jiang {
	public static GuaGuaka_info getRandomLottery() {
		Random random = new Random();
		int num = random.nextInt(1000);
		GuaGuaka_info lottery;
		// nextInt(1000) is uniform over 0 to 999, so 10 values land here (1%), then 20 (2%), 70
		// (7%) and the remaining 900 (90%).
		if (num < 10) {
			 lottery = new GuaGuaka_info(1, "一等奖");
		} else if (num < 30) {
			 lottery = new GuaGuaka_info(2, "二等奖");
		} else if (num < 100) {
			 lottery = new GuaGuaka_info(4, "三等奖");
		} else {
			 lottery = new GuaGuaka_info(8, "再接再厉");
		}
		return lottery;
	}

}
