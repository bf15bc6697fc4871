/*
 * Holds the fixed set of journey icon drawables and wraps each one in a JourneyIcon carrying its
 * position, drawable id and selection state. The icons array has one more slot than the drawable
 * table. Slot 0 is built through the custom-path constructor, and each slot i of 1 or more holds
 * drawable i-1 with order i. Lookups go by order into either array, or by drawable id across the
 * icons.
 */
package com.galvedex.ryde.v5.savejourney;

import com.quarano.ryde.R;

public class SaveJourneyResource {

	public SaveJourneyResource() {
		// The resource field initializer runs before this constructor body even though it is
		// declared lower in the class, so its length is known here; with 19 drawables, icons gets
		// 20 slots.
		icons = new JourneyIcon[resource.length + 1];
		icons[0] = new JourneyIcon("");
		for (int i = 1; i < icons.length; i++) {
			icons[i] = new JourneyIcon(i, resource[i - 1]);
		}
	}

	public static class JourneyIcon {
		/**
		 * order is the slot index in icons; value is a drawable resource id, or 0 for a
		 * custom-path icon.
		 */
		final int order;
		final int value;
		protected boolean selected = false;
		private String imageUrl;
		private String customPath;

		public JourneyIcon(int order, int value) {
			this.order = order;
			this.value = value;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public JourneyIcon(String customPath) {
			// Custom-path icons get order 0 and value 0.
			this(0, 0);
			this.customPath = customPath;
		}

		public int getOrder() {
			return order;
		}

		public int getValue() {
			return value;
		}

		public String getCustomPath() {
			return customPath;
		}

		public void setCustomPath(String customPath) {
			this.customPath = customPath;
		}
	}

	private JourneyIcon icons[];

	public JourneyIcon getIconObject(int order) {
		return icons[order];
	}

	public int getDrawableResourceId(int order) {
		// Indexes the drawable table directly, without the one-slot shift that icons uses, so
		// icons order n pairs with index n-1 here.
		return resource[order];
	}

	public JourneyIcon getIconByDrawable(int drawable) {
		// Linear search that returns the first icon whose value matches. Passing 0 matches slot 0,
		// and null comes back when nothing matches.
		for (JourneyIcon i : icons) {
			if (i.getValue() == drawable) return i;
		}
		return null;
	}

	public int getSize() {
		// Counts only the drawables, which is one fewer than the length of the icons array.
		return resource.length;
	}

	private int resource[] = {
			R.drawable.v5_journey_home_black, R.drawable.v5_journey_work_black,
			R.drawable.v5_journey_book_black, R.drawable.v5_journey_cafe_black,
			R.drawable.v5_journey_star_black, R.drawable.v5_journey_restaurant_black,
			R.drawable.v5_journey_cycling_black, R.drawable.v5_journey_city_black,
			R.drawable.v5_journey_heart_black, R.drawable.v5_journey_rocket_black,
			R.drawable.v5_journey_hospital_black, R.drawable.v5_journey_shopping_black,
			R.drawable.v5_journey_baby_black, R.drawable.v5_journey_beach_black,
			R.drawable.v5_journey_sports_black, R.drawable.v5_journey_gym_black,
			R.drawable.v5_journey_group_black, R.drawable.v5_journey_sailing_black,
			R.drawable.v5_journey_nature_black,
	};
}
