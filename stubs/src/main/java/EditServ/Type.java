// Stand-in for the exported-file model package EditServ: the class Type.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Type extends ProjectObject {

	default Integer getBasicType() { return (Integer) ModelPackageImpl.get(this, "BasicType"); }
	default void setBasicType(Integer value) { ModelPackageImpl.set(this, "BasicType", value); }
	default Integer getDisplaySize() { return (Integer) ModelPackageImpl.get(this, "DisplaySize"); }
	default void setDisplaySize(Integer value) { ModelPackageImpl.set(this, "DisplaySize", value); }
	default Integer getNullable() { return (Integer) ModelPackageImpl.get(this, "Nullable"); }
	default void setNullable(Integer value) { ModelPackageImpl.set(this, "Nullable", value); }
	default Integer getPrecision() { return (Integer) ModelPackageImpl.get(this, "Precision"); }
	default void setPrecision(Integer value) { ModelPackageImpl.set(this, "Precision", value); }
	default Integer getScale() { return (Integer) ModelPackageImpl.get(this, "Scale"); }
	default void setScale(Integer value) { ModelPackageImpl.set(this, "Scale", value); }
	default Integer getSqlType() { return (Integer) ModelPackageImpl.get(this, "SqlType"); }
	default void setSqlType(Integer value) { ModelPackageImpl.set(this, "SqlType", value); }
}
