/*
 * Assigns short string keys to EMF attributes of four model classes and translates in both
 * directions: getAttributeKey turns an attribute into its key, and getAttributeForKey turns a key
 * back into the attribute. The constructor builds two inverse maps for each EClass, one from key
 * to attribute and one from attribute to key, and the two lookups agree only because every pair is
 * written to both. Keys are unique within a class but reused across classes, so each lookup is
 * scoped by the EClass passed in. An unknown class, attribute or key falls back to the attribute's
 * name or to null instead of throwing.
 */
package com.ibm.datastage.util;

import ASCLModel.ASCLModelPackage;

import DataStageX.DataStageXPackage;

import java.util.HashMap;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

public class DeflationPropMapper
{

    /**
     * These EClass objects are the outer map keys, so a lookup succeeds only for exactly these
     * classes; the EClass of a subtype is a different key and gets no mapping.
     */
    private EClass fvEClass_ = DataStageXPackage.eINSTANCE.getDSFlowVariable();
    private EClass derivEClass_ = DataStageXPackage.eINSTANCE.getDSDerivation();
    private EClass dipEClass_ = DataStageXPackage.eINSTANCE.getDSDataItemProps();
    private EClass dimEClass_ = ASCLModelPackage.eINSTANCE.getDimension();
    
    /**
     * Per EClass, maps each short key to its attribute; read by getAttributeForKey.
     */
    private HashMap<EClass, HashMap<String, EAttribute>> attributeKeyToNameMap_;
    /**
     * Per EClass, maps each attribute to its short key; read by getAttributeKey.
     */
    private HashMap<EClass, HashMap<EAttribute, String>> attributeNameToKeyMap_;
    
    /**
     * Field initializers run before this body, so the four EClass fields are already set when
     * initAttributeMaps registers the maps under them.
     */
    public DeflationPropMapper() {
    	initAttributeMaps();
    }
    
    /**
     * Builds the key/attribute maps for each supported EClass
     */
    private void initAttributeMaps() {
    	// Capacity 8 covers the four registered classes without a resize.
    	attributeKeyToNameMap_ = new HashMap<EClass, HashMap<String, EAttribute>>(8);
    	attributeNameToKeyMap_ = new HashMap<EClass, HashMap<EAttribute, String>>(8);
    	
    	// Initial capacities sit above what each map receives (45 entries for flow variables, 9
    	// for derivations, 17 for data item props and 8 for dimensions), so none of them resizes
    	// while being filled.
    	HashMap<EAttribute, String> fvKeys = new HashMap<EAttribute, String>(80);
    	HashMap<EAttribute, String> derivKeys = new HashMap<EAttribute, String>(20);
    	HashMap<EAttribute, String> dipKeys = new HashMap<EAttribute, String>(40);
    	HashMap<EAttribute, String> dimKeys = new HashMap<EAttribute, String>(20);

    	HashMap<String, EAttribute> fvAttrs = new HashMap<String, EAttribute>(80);
    	HashMap<String, EAttribute> derivAttrs = new HashMap<String, EAttribute>(20);
    	HashMap<String, EAttribute> dipAttrs = new HashMap<String, EAttribute>(40);
    	HashMap<String, EAttribute> dimAttrs = new HashMap<String, EAttribute>(20);
    	
    	
    	// main object fields
    	addMainObjectAttrs(fvKeys, fvAttrs);
    	
    	
    	// __FlowVariable Attributes__
    	
    	// base object fields
    	fvAttrs.put("a", ASCLModelPackage.eINSTANCE.getDataItemBase_DefaultValue());
    	// Each pair is written to both maps; adding only one side would make getAttributeKey and
    	// getAttributeForKey disagree for that attribute. For flow variables, digits mark main
    	// object fields, lowercase letters the data item base fields and uppercase letters the
    	// flow variable's own fields, so the three groups cannot collide.
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_DefaultValue(), "a");
    	
    	fvAttrs.put("b", ASCLModelPackage.eINSTANCE.getDataItemBase_BasedOnContext());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_BasedOnContext(), "b");
    	
    	fvAttrs.put("c", ASCLModelPackage.eINSTANCE.getDataItemBase_Calendar());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_Calendar(), "c");
    	
    	fvAttrs.put("d", ASCLModelPackage.eINSTANCE.getDataItemBase_DisplaySize());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_DisplaySize(), "d");
    	
    	fvAttrs.put("e", ASCLModelPackage.eINSTANCE.getDataItemBase_AllowsEmptyValue());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_AllowsEmptyValue(), "e");
    	
    	fvAttrs.put("f", ASCLModelPackage.eINSTANCE.getDataItemBase_FractionDigits());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_FractionDigits(), "f");
    	
    	// Round trip example: getAttributeKey(fvEClass_, IsNullable) returns "i", and
    	// getAttributeForKey(fvEClass_, "i") returns IsNullable.
    	fvAttrs.put("i", ASCLModelPackage.eINSTANCE.getDataItemBase_IsNullable());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_IsNullable(), "i");
    	
    	fvAttrs.put("k", ASCLModelPackage.eINSTANCE.getDataItemBase_ItemKind());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_ItemKind(), "k");
    	
    	fvAttrs.put("l", ASCLModelPackage.eINSTANCE.getDataItemBase_LevelNumber());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_LevelNumber(), "l");
    	
    	fvAttrs.put("n", ASCLModelPackage.eINSTANCE.getDataItemBase_MinimumLength());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_MinimumLength(), "n");
    	
    	fvAttrs.put("o", ASCLModelPackage.eINSTANCE.getDataItemBase_ODBCType());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_ODBCType(), "o");
    	
    	fvAttrs.put("p", ASCLModelPackage.eINSTANCE.getDataItemBase_IsComputed());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_IsComputed(), "p");
    	
    	fvAttrs.put("q", ASCLModelPackage.eINSTANCE.getDataItemBase_Sequence());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_Sequence(), "q");
    	
    	fvAttrs.put("s", ASCLModelPackage.eINSTANCE.getDataItemBase_IsSigned());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_IsSigned(), "s");
    	
    	fvAttrs.put("t", ASCLModelPackage.eINSTANCE.getDataItemBase_NativeType());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_NativeType(), "t");
    	
    	fvAttrs.put("u", ASCLModelPackage.eINSTANCE.getDataItemBase_IsUnique());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_IsUnique(), "u");
    	
    	fvAttrs.put("v", ASCLModelPackage.eINSTANCE.getDataItemBase_NullValue());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_NullValue(), "v");
    	
    	fvAttrs.put("x", ASCLModelPackage.eINSTANCE.getDataItemBase_MaximumLength());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_MaximumLength(), "x");
    	
    	fvAttrs.put("y", ASCLModelPackage.eINSTANCE.getDataItemBase_TypeCode());
    	fvKeys.put(ASCLModelPackage.eINSTANCE.getDataItemBase_TypeCode(), "y");
    	
    	
    	// DSFlowVariable attrs
    	fvAttrs.put("A", DataStageXPackage.eINSTANCE.getDSFlowVariable_AllowCRLF());
    	// Uppercase keys start here for the flow variable's own attributes, kept apart from the
    	// lowercase base keys above.
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_AllowCRLF(), "A");
    	
    	fvAttrs.put("B", DataStageXPackage.eINSTANCE.getDSFlowVariable_SPParameterType());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_SPParameterType(), "B");
    	
    	fvAttrs.put("C", DataStageXPackage.eINSTANCE.getDSFlowVariable_SourceColumnID());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_SourceColumnID(), "C");
    	
    	fvAttrs.put("D", DataStageXPackage.eINSTANCE.getDSFlowVariable_DataElementName());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_DataElementName(), "D");
    	
    	fvAttrs.put("E", DataStageXPackage.eINSTANCE.getDSFlowVariable_APTFieldProperties());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_APTFieldProperties(), "E");
    	
    	fvAttrs.put("F", DataStageXPackage.eINSTANCE.getDSFlowVariable_FlattenDependingField());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_FlattenDependingField(), "F");
    	
    	fvAttrs.put("G", DataStageXPackage.eINSTANCE.getDSFlowVariable_Group());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_Group(), "G");
    	
    	fvAttrs.put("H", DataStageXPackage.eINSTANCE.getDSFlowVariable_ArrayHandling());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_ArrayHandling(), "H");
    	
    	fvAttrs.put("I", DataStageXPackage.eINSTANCE.getDSFlowVariable_PKeyIsCaseless());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_PKeyIsCaseless(), "I");
    	
    	fvAttrs.put("J", DataStageXPackage.eINSTANCE.getDSFlowVariable_SortType());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_SortType(), "J");
    	
    	fvAttrs.put("K", DataStageXPackage.eINSTANCE.getDSFlowVariable_IsKey());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_IsKey(), "K");
    	
    	fvAttrs.put("L", DataStageXPackage.eINSTANCE.getDSFlowVariable_ColNull());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_ColNull(), "L");
    	
    	fvAttrs.put("M", DataStageXPackage.eINSTANCE.getDSFlowVariable_MFUpdateValue());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_MFUpdateValue(), "M");
    	
    	fvAttrs.put("N", DataStageXPackage.eINSTANCE.getDSFlowVariable_PadNulls());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_PadNulls(), "N");

    	fvAttrs.put("O", DataStageXPackage.eINSTANCE.getDSFlowVariable_SortingOrder());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_SortingOrder(), "O");
    	
    	fvAttrs.put("P", DataStageXPackage.eINSTANCE.getDSFlowVariable_PadChar());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_PadChar(), "P");
    	
    	fvAttrs.put("Q", DataStageXPackage.eINSTANCE.getDSFlowVariable_SqlName());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_SqlName(), "Q");
    	
    	fvAttrs.put("R", DataStageXPackage.eINSTANCE.getDSFlowVariable_ColumnReference());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_ColumnReference(), "R");
    	
    	fvAttrs.put("S", DataStageXPackage.eINSTANCE.getDSFlowVariable_SortKey());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_SortKey(), "S");
    	
    	fvAttrs.put("T", DataStageXPackage.eINSTANCE.getDSFlowVariable_TableDef());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_TableDef(), "T");
    	
    	fvAttrs.put("U", DataStageXPackage.eINSTANCE.getDSFlowVariable_IsUString());
    	fvKeys.put(DataStageXPackage.eINSTANCE.getDSFlowVariable_IsUString(), "U");

    	
    	// Registering the finished maps under the flow variable EClass makes its 45 keys visible
    	// to both lookups; the maps are stored by reference, not copied.
    	attributeNameToKeyMap_.put(fvEClass_, fvKeys);
    	attributeKeyToNameMap_.put(fvEClass_, fvAttrs);
    	

    	// __End FlowVariable Attributes___
    	
    	// __ Derivation Attributes __

    	// main object fields
    	addMainObjectAttrs(derivKeys, derivAttrs);
    	
    	// DSDerivation Attributes
    	derivAttrs.put("e", ASCLModelPackage.eINSTANCE.getDerivation_Expression());
    	// "e" here means Expression, while for flow variables "e" means AllowsEmptyValue, which is
    	// why a key is only meaningful together with its class.
    	derivKeys.put(ASCLModelPackage.eINSTANCE.getDerivation_Expression(), "e");

    	// "P" is reused: ParsedExpression here, PadChar for both flow variables and data item
    	// props.
    	derivAttrs.put("P", DataStageXPackage.eINSTANCE.getDSDerivation_ParsedExpression());
    	derivKeys.put(DataStageXPackage.eINSTANCE.getDSDerivation_ParsedExpression(), "P");
    	
    	derivAttrs.put("C", DataStageXPackage.eINSTANCE.getDSDerivation_SourceColumn());
    	derivKeys.put(DataStageXPackage.eINSTANCE.getDSDerivation_SourceColumn(), "C");
    	
    	derivAttrs.put("V", DataStageXPackage.eINSTANCE.getDSDerivation_StageVars());
    	derivKeys.put(DataStageXPackage.eINSTANCE.getDSDerivation_StageVars(), "V");
    	
    	// Derivations end up with nine keys: the five main object digits plus e, P, C and V.
    	attributeNameToKeyMap_.put(derivEClass_, derivKeys);
    	attributeKeyToNameMap_.put(derivEClass_, derivAttrs);

    	// __ End Derivation Attributes __

    	// __ Dimension Attributes __

    	// main object fields
    	addMainObjectAttrs(dimKeys, dimAttrs);
    	
     	// "L" here is LowerBound, whereas it is ColNull for flow variables and FillerParents for
     	// data item props.
     	dimAttrs.put("L", ASCLModelPackage.eINSTANCE.getDimension_LowerBound());
    	dimKeys.put(ASCLModelPackage.eINSTANCE.getDimension_LowerBound(), "L");
       	
       	dimAttrs.put("N", ASCLModelPackage.eINSTANCE.getDimension_MinimumSize());
    	dimKeys.put(ASCLModelPackage.eINSTANCE.getDimension_MinimumSize(), "N");

     	dimAttrs.put("X", ASCLModelPackage.eINSTANCE.getDimension_MaximumSize());
    	dimKeys.put(ASCLModelPackage.eINSTANCE.getDimension_MaximumSize(), "X");

    	
    	// Dimensions end up with eight keys: the five main object digits plus L, N and X.
    	attributeNameToKeyMap_.put(dimEClass_, dimKeys);
    	attributeKeyToNameMap_.put(dimEClass_, dimAttrs);
    	
    	// __ End Dimension Attributes __


    	// __ DataItemProperties Attributes __

    	dipAttrs.put("A", DataStageXPackage.eINSTANCE.getDSDataItemProps_Association());
    	// This section adds no main object fields, so for data item props getAttributeKey gives
    	// the attribute's own name for those fields and getAttributeForKey returns null for "1"
    	// through "5".
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_Association(), "A");
    	
    	dipAttrs.put("C", DataStageXPackage.eINSTANCE.getDSDataItemProps_SCDPurpose());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_SCDPurpose(), "C");
    	
    	dipAttrs.put("D", DataStageXPackage.eINSTANCE.getDSDataItemProps_DependField());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_DependField(), "D");
    	
    	dipAttrs.put("E", DataStageXPackage.eINSTANCE.getDSDataItemProps_APTFieldProp());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_APTFieldProp(), "E");
    	
    	dipAttrs.put("F", DataStageXPackage.eINSTANCE.getDSDataItemProps_FieldType());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_FieldType(), "F");
    	
    	dipAttrs.put("G", DataStageXPackage.eINSTANCE.getDSDataItemProps_Usage());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_Usage(), "G");
    	
    	dipAttrs.put("H", DataStageXPackage.eINSTANCE.getDSDataItemProps_HasSignIndicator());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_HasSignIndicator(), "H");
    	
    	dipAttrs.put("K", DataStageXPackage.eINSTANCE.getDSDataItemProps_DateMask());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_DateMask(), "K");
    	
    	dipAttrs.put("L", DataStageXPackage.eINSTANCE.getDSDataItemProps_FillerParents());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_FillerParents(), "L");
    	
    	dipAttrs.put("M", DataStageXPackage.eINSTANCE.getDSDataItemProps_NLSMap());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_NLSMap(), "M");

    	dipAttrs.put("O", DataStageXPackage.eINSTANCE.getDSDataItemProps_SignOption());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_SignOption(), "O");

    	dipAttrs.put("P", DataStageXPackage.eINSTANCE.getDSDataItemProps_PadChar());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_PadChar(), "P");

    	dipAttrs.put("R", DataStageXPackage.eINSTANCE.getDSDataItemProps_RedefinedField());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_RedefinedField(), "R");
    	
    	dipAttrs.put("S", DataStageXPackage.eINSTANCE.getDSDataItemProps_Scale());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_Scale(), "S");

    	dipAttrs.put("U", DataStageXPackage.eINSTANCE.getDSDataItemProps_IsUString());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_IsUString(), "U");

    	dipAttrs.put("V", DataStageXPackage.eINSTANCE.getDSDataItemProps_InitialValue());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_InitialValue(), "V");
 
    	dipAttrs.put("Y", DataStageXPackage.eINSTANCE.getDSDataItemProps_SyncIndicator());
    	dipKeys.put(DataStageXPackage.eINSTANCE.getDSDataItemProps_SyncIndicator(), "Y");    	
    	
    	
    	// Registered last; with this, all four EClass fields have an entry in both outer maps.
    	attributeNameToKeyMap_.put(dipEClass_, dipKeys);
    	attributeKeyToNameMap_.put(dipEClass_, dipAttrs);

    	// __ End DataItemProperties Attributes __

    	
    }
    
    /**
     * Adds our base model attrs to the key maps
     * @param keyMap
     * @param attrMap
     */
    private void addMainObjectAttrs(HashMap<EAttribute, String> keyMap, HashMap<String, EAttribute> attrMap) {
    	
    	// main object fields
    	attrMap.put("1", ASCLModelPackage.eINSTANCE.getMainObject_Name());
    	// Digit keys never clash with the letter keys used by the class sections, so the same five
    	// entries can be shared by flow variables, derivations and dimensions.
    	keyMap.put(ASCLModelPackage.eINSTANCE.getMainObject_Name(), "1");
    	
    	attrMap.put("2", ASCLModelPackage.eINSTANCE.getMainObject_Subtype());
    	keyMap.put(ASCLModelPackage.eINSTANCE.getMainObject_Subtype(), "2");
    	
    	attrMap.put("3", ASCLModelPackage.eINSTANCE.getMainObject_ShortDescription());
    	keyMap.put(ASCLModelPackage.eINSTANCE.getMainObject_ShortDescription(), "3");
    	
    	attrMap.put("4", ASCLModelPackage.eINSTANCE.getMainObject_LongDescription());
    	keyMap.put(ASCLModelPackage.eINSTANCE.getMainObject_LongDescription(), "4");

    	attrMap.put("5", ASCLModelPackage.eINSTANCE.getMainObject_IsSystem());
    	keyMap.put(ASCLModelPackage.eINSTANCE.getMainObject_IsSystem(), "5");
   	
    }
    
    
    /**
     * Returns a String versin of the EAttribute passed in, for the EClass passed in OR the attribute name if no explicit mapping
     * @param theClass
     * @param theAttribute
     * @return the mapped key, or the attribute name
     */
    public String getAttributeKey(EClass theClass, EAttribute theAttribute) {
    	// An unregistered class makes the outer get return null and an unmapped attribute makes
    	// the inner get return null; either way the chained call throws NullPointerException,
    	// which is caught to choose the fallback.
    	try {
    		return attributeNameToKeyMap_.get(theClass).get(theAttribute).toString();
    	}
    	catch (Exception e) {
    		// Example: an attribute with no entry for the class, such as a main object field on
    		// data item props, yields its own name instead of a key. A null attribute throws here
    		// again, from outside the try.
    		return theAttribute.getName();
    	}
    }

    
    /**
     * Returns a EAttribute for the passed in string, for the EClass passed in OR null if no explicit mapping
     * @param theClass
     * @param theAttributeKey
     * @return the mapped attribute, or null
     */
    public EAttribute getAttributeForKey(EClass theClass, String theAttributeKey) {
    	// An unknown class throws NullPointerException at the outer get, which is caught into
    	// null; an unknown key, including a null key, gets null straight from the inner HashMap.
    	try {
    		return attributeKeyToNameMap_.get(theClass).get(theAttributeKey);
    	}
    	catch (Exception e) {
    		// The name fallback of getAttributeKey is not mirrored here: an attribute name
    		// returned there for an unmapped attribute maps back to null, not to the attribute.
    		return null;
    	}
    }

    
}
