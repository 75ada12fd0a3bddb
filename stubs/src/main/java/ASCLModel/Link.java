// Stand-in for the repository's model package ASCLModel: the class Link.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Link extends JobObject {

	default LinkTypeEnum getLinkType() { return (LinkTypeEnum) ModelPackageImpl.get(this, "linkType"); }
	default void setLinkType(LinkTypeEnum value) { ModelPackageImpl.set(this, "linkType", value); }
	default OutputPin getFrom_OutputPin() { return (OutputPin) ModelPackageImpl.get(this, "from_OutputPin"); }
	default InputPin getTo_InputPin() { return (InputPin) ModelPackageImpl.get(this, "to_InputPin"); }
	default EList getHas_ParameterVal() { return (EList) ModelPackageImpl.get(this, "has_ParameterVal"); }
	default EList getHas_FilterConstraint() { return (EList) ModelPackageImpl.get(this, "has_FilterConstraint"); }
}
