package com.belnelio.bean.http;

import java.util.ArrayList;

public class CardUserInfoResponse extends HttpBaseResponse {
	private FightCardInfo data;

	public FightCardInfo getData() {
		return data;
	}

	/**
	 * The player's card-game state: sun, experience, power, rank, fight stats and the fight team
	 * (team_ret).
	 */
	public static class FightCardInfo {
		private String user_head;
		private String sun;
		private int hero_level;
		private int level_exp;
		private int less_exp;
		private int ranking;
		private int rank_change;
		private int max_power;
		private int current_power;
		private String damage;
		private String defense;
		private String health;
		private String speed;
		private String leadership;
		private ArrayList<SingleCardInfo> team_ret;

		public String getUser_head() {
			return user_head;
		}

		public String getSun() {
			return sun;
		}

		public int getHero_level() {
			return hero_level;
		}

		public int getLevel_exp() {
			return level_exp;
		}

		public int getLess_exp() {
			return less_exp;
		}

		public int getRanking() {
			return ranking;
		}

		public int getRank_change() {
			return rank_change;
		}

		public int getMax_power() {
			return max_power;
		}

		public int getCurrent_power() {
			return current_power;
		}

		public String getDamage() {
			return damage;
		}

		public String getDefense() {
			return defense;
		}

		public String getHealth() {
			return health;
		}

		public String getSpeed() {
			return speed;
		}

		public String getLeadership() {
			return leadership;
		}

		public ArrayList<SingleCardInfo> getTeam_ret() {
			return team_ret;
		}

		/**
		 * A slot of the fight team; fight_flag is set by the client ("has", "unAdd", "unOpen").
		 */
		public static class SingleCardInfo {
			private String id;
			private String hero_img;
			private String fight_flag;

			public String getId() {
				return id;
			}

			public String getHero_img() {
				return hero_img;
			}

			public String getFight_flag() {
				return fight_flag;
			}

			public void setFight_flag(String fight_flag) {
				this.fight_flag = fight_flag;
			}
		}
	}
}
