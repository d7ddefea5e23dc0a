package brariza.framework.analysis.component.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.util.LinkedList;
import java.util.List;

import brariza.framework.core.component.IBizComponentMetaDataRegistry;
import brariza.framework.core.exception.WrongConfigurationException;
import brariza.framework.core.log.LogManager;
import brariza.framework.core.util.BaseUtils;

/**
 * The components of the component files under <home>/EarContent/env/component, read anew on each
 * call. A file that does not parse is logged and left out.
 */
public class ComponentFileMetaDataRegistry implements IBizComponentMetaDataRegistry {

  public List getAllComponentMetaData() {
    File[] files = new File(BaseUtils.getFwkHome(), "EarContent/env/component").listFiles(new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.endsWith(".component");
      }
    });
    List retval = new LinkedList();
    ComponentFileParser parser = new ComponentFileParser();
    for (int i = 0; files != null && i < files.length; i++) {
      try {
        retval.add(parser.parseComponentFile(files[i]));
      } catch (WrongConfigurationException e) {
        LogManager.getFwkLog().error(e);
      }
    }
    return retval;
  }
}
