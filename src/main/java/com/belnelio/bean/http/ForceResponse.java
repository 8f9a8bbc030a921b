package com.belnelio.bean.http;

public class ForceResponse extends HttpBaseResponse {
	private Force data;

	public Force getData() {
		return data;
	}

	/**
	 * The hero's stats after a strengthening.
	 */
	public static class Force {
		private String level;
		private int star_level;
		private String need_exp;
		private String health;
		private String damage;
		private String defense;
		private String speed;
		private String leadership;

		public String getLevel() {
			return level;
		}

		public int getStar_level() {
			return star_level;
		}

		public String getNeed_exp() {
			return need_exp;
		}

		public String getHealth() {
			return health;
		}

		public String getDamage() {
			return damage;
		}

		public String getDefense() {
			return defense;
		}

		public String getSpeed() {
			return speed;
		}

		public String getLeadership() {
			return leadership;
		}
	}
}
