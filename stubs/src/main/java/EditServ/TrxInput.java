// Stand-in for the exported-file model package EditServ: the class TrxInput.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface TrxInput extends StageInputPin {

	default Integer getLinkType() { return (Integer) ModelPackageImpl.get(this, "LinkType"); }
	default String getKeyExpression() { return (String) ModelPackageImpl.get(this, "KeyExpression"); }
	default void setKeyExpression(String value) { ModelPackageImpl.set(this, "KeyExpression", value); }
}
