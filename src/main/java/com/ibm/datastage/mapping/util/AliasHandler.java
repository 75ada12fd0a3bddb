/*
 * Moves the aliases of an ASCL MainObject to and from a single tab-delimited string held in an EMF
 * feature named "Alias" on the other object. Objects whose class has no such feature are left
 * untouched. Feature lookups are cached per EClass. Writing back reuses the existing Alias objects
 * in order, trimming or extending the list to match the text.
 */
package com.ibm.datastage.mapping.util;

import ASCLModel.Alias;
import ASCLModel.MainObject;

import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.util.DelimitedStringList;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class AliasHandler {
    private Mapper mapper_;
    private HashMap aliasFeatureCache_ = new HashMap();
    public static final String ALIAS_DELIMITER = "\t";

    public AliasHandler(Mapper mapper)
    {
        mapper_ = mapper;
    }
    
    private EStructuralFeature getAliasFeature(EClass eClass)
    {
        // Uses containsKey rather than a null check, so classes without an Alias feature are
        // cached too and are not looked up again.
        if (aliasFeatureCache_.containsKey(eClass)) {
            return (EStructuralFeature)aliasFeatureCache_.get(eClass);
        }
        EStructuralFeature eFeat = eClass.getEStructuralFeature("Alias");
        aliasFeatureCache_.put(eClass, eFeat);
        return eFeat;
    }
    
    public void fromPersistentModel(EObject toCopy, MainObject fromCopy) {
        EStructuralFeature aliasFeature = getAliasFeature(toCopy.eClass());
        if (aliasFeature != null){
            DelimitedStringList aliases = new DelimitedStringList(true);
            for (Iterator it = fromCopy.getHas_Alias().iterator(); it.hasNext(); ) {
                String aliasText = (((Alias)it.next()).getName());
                aliases.add(aliasText);
            }
            // With no aliases, the feature is unset rather than set to an empty string.
            if (aliases.size()>0) {
                toCopy.eSet(aliasFeature, aliases.getDelimitedString(ALIAS_DELIMITER));
            } else {
                toCopy.eUnset(aliasFeature);
            }
        }
    }

    public void toPersistentModel(MainObject toCopy, EObject fromCopy) {
        EStructuralFeature aliasFeature = getAliasFeature(fromCopy.eClass());
        if (aliasFeature != null){
            String aliasesText = (String)fromCopy.eGet(aliasFeature);
            // An empty string is treated the same as an unset feature.
            if (aliasesText!=null && aliasesText.length()==0) {
                aliasesText = null;
            }
            DelimitedStringList aliases = new DelimitedStringList(aliasesText, ALIAS_DELIMITER, true);
            // Example: with three stored aliases and the text "a<tab>b", the last Alias is removed
            // from the end and the first two are renamed a and b; with one stored alias, one new
            // Alias is created instead.
            if (aliases.size() < toCopy.getHas_Alias().size()) {
                for (int n = toCopy.getHas_Alias().size() - aliases.size(); n>0; --n) {
                    toCopy.getHas_Alias().remove(toCopy.getHas_Alias().size() - 1);
                }
            }
            else if (toCopy.getHas_Alias().size() < aliases.size()) {
                for (int n = aliases.size() - toCopy.getHas_Alias().size(); n>0; --n) {
                    toCopy.getHas_Alias().add(mapper_.getASCLModelFactory().createAlias());
                }
            }
            for (int n=0; n<aliases.size(); ++n) {
                String aliasText = (String)aliases.get(n);
                ((Alias)toCopy.getHas_Alias().get(n)).setName(aliasText);
            }
        }
    }
}
