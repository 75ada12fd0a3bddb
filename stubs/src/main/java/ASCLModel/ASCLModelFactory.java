// Stand-in for the repository's model package ASCLModel: its factory.
package ASCLModel;

import org.eclipse.emf.ecore.EFactory;

public interface ASCLModelFactory extends EFactory {

	ASCLModelFactory eINSTANCE = (ASCLModelFactory) ASCLModelPackage.eINSTANCE.getEFactoryInstance();

	Alias createAlias();
	Dimension createDimension();
	DataCollection createDataCollection();
	DataField createDataField();
}
