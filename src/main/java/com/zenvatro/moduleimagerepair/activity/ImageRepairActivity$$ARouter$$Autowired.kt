/*
 * Copies the launching intent's extras into an ImageRepairActivity: the serializable entity, and
 * the int type, which keeps the activity's current value when that extra is absent.
 */
package com.zenvatro.moduleimagerepair.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity

class `ImageRepairActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	override fun inject(target: Any?) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// The cast fails with an exception if target is null or is not an ImageRepairActivity.
		val substitute = target as com.zenvatro.moduleimagerepair.activity.ImageRepairActivity
		substitute.entity = substitute.intent.getSerializableExtra("entity") as SelectMediaEntity?
		substitute.type = substitute.intent.getIntExtra("type", substitute.type)

	}
}
