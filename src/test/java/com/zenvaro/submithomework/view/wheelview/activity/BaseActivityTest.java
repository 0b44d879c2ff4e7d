/*
 * Loads BaseActivity's province, city, district and code tables and checks how they relate to each
 * other. Only create() runs, and initProvinceDatas is called directly. The test then reads the
 * public arrays and maps, showing that duplicate district names are told apart by their
 * province-code prefix.
 */
package com.zenvaro.submithomework.view.wheelview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

	@Test
	public void aDistrictMapsBackToItsCodeUnderItsProvince() {
		BaseActivity areas = Robolectric.buildActivity(BaseActivity.class).create().get();
		areas.initProvinceDatas();

		assertEquals("北京", areas.mProvinceDatas[0]);
		// A municipality is its own city, as ChoiceSchoolOrAgencyActivity fills it in.
		assertEquals(Arrays.asList("北京"), Arrays.asList(areas.mCitisDatasMap.get("北京")));
		// In the district list for 北京, index 2 is 朝阳区.
		assertEquals("朝阳区", areas.mDistrictDatasMap.get("北京")[2]);
		// 朝阳区 is in 北京 and in 长春, 吉林; the province code tells the two apart.
		assertEquals("朝阳区", areas.mZipcodeDatasMap.get("110105"));
		assertEquals("朝阳区", areas.mZipcodeDatasMap.get("220104"));
		// 北京's province code is a prefix of 110105 but not of 220104, so the prefix picks the
		// right 朝阳区.
		assertTrue("110105".startsWith(areas.mProvinceCodeMap.get("北京")));
		assertFalse("220104".startsWith(areas.mProvinceCodeMap.get("北京")));
	}
}
